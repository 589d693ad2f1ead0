package app.document;

/**
 * A named property of a document, such as its title or its thumbnail; the value is null while
 * the property is not set.
 */
public final class DocumentProperty {
    public final String name;
    public Object value;

    public DocumentProperty(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }
}
