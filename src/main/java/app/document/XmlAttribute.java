package app.document;

/**
 * An attribute a markup writer has written on an element: its name and value.
 */
public final class XmlAttribute {
    public final String name;
    private final String value;

    public XmlAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
