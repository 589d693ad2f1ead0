package app.document;

/**
 * The properties of a document section (page setup, columns, numbering and the like) by
 * property key.
 */
public class Platform extends AttributeStore {
    public void setProperty(int key, Object value) {
        set(key, value);
    }

    public Object getProperty(int key) {
        return get(key);
    }

    public void removeProperty(int key) {
        remove(key);
    }

    public void clearProperties() {
        clear();
    }
}
