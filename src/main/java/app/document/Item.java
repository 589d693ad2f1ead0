package app.document;

/**
 * One entry of an ElementProperties item list: its text and nesting level. Items are copied
 * when their properties are.
 */
public class Item implements Cloneable {
    public String text;
    public int level;

    public Item(String text, int level) {
        this.text = text;
        this.level = level;
    }

    /** A separate item with the same text and level. */
    public Item copy() {
        try {
            return (Item) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
