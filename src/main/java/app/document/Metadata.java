package app.document;

/**
 * Descriptive document properties (title, author and the like) as exporters write them; parts
 * that carry them copy them with the part.
 */
public class Metadata implements Cloneable {
    public String title;
    public String subject;
    public String author;
    public String keywords;
    public String comments;
    public String category;
    public String revision;
    public String company;
    public String manager;
    public app.core.DateValue createdTime;
    public app.core.DateValue lastSavedTime;
    public app.core.DateValue lastPrinted;
    /** The name of the program that wrote the document. */
    public String generator;
    /** The custom properties written with the document, by name in the order added. */
    public CustomProperties customProperties = new CustomProperties();

    /** Custom properties by name, in the order added; a name added again takes the new value. */
    public static class CustomProperties {
        public final java.util.LinkedHashMap<String, Object> values = new java.util.LinkedHashMap<>();

        public void add(String name, Object value) {
            values.put(name, value);
        }
    }

    /** A separate copy with the same values. */
    public Metadata copy() {
        try {
            Metadata copy = (Metadata) super.clone();
            copy.customProperties = new CustomProperties();
            copy.customProperties.values.putAll(customProperties.values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
