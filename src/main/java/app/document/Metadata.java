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

    /** A separate copy with the same values. */
    public Metadata copy() {
        try {
            return (Metadata) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
