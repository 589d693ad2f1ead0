package app.document;

/**
 * An entry of extension data, known by its key (a GUID), with its value.
 */
public class NamedPart {
    public final String key;
    public Object value;

    public NamedPart(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
