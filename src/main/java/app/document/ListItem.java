package app.document;

/**
 * An item of the list a node keeps in its property bag (PropertyBag2 property 13). An item may
 * link to another item of the same list.
 */
public final class ListItem implements Cloneable {
    /** The item of the same list this one links to, or null. */
    public ListItem linkedItem;
    /** As an item of a drop-down list or combo box: the value it stands for and the text shown. */
    public String value;
    public String displayText;

    /**
     * A copy that can be changed without changing this item; its link still points at the item
     * this one links to, until the caller points it at that item's copy.
     */
    public ListItem copy() {
        try {
            return (ListItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
