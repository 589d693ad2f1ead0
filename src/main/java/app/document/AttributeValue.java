package app.document;

/**
 * One named attribute of an attribute map and its value.
 */
public final class AttributeValue implements Cloneable {
    public final String name;
    public Object value;

    public AttributeValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** A copy with the same name and value; the value itself is shared. */
    public AttributeValue copy() {
        return new AttributeValue(name, value);
    }
}
