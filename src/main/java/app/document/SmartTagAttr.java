package app.document;

/**
 * A custom attribute of a smart tag: its namespace URI, name and value.
 */
public final class SmartTagAttr {
    public final String uri;
    public final String name;
    public final String value;

    public SmartTagAttr(String uri, String name, String value) {
        this.uri = uri;
        this.name = name;
        this.value = value;
    }
}
