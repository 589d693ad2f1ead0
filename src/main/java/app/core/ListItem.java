package app.core;

/**
 * A list item found in plain text: its marker, how far it is indented and which list it
 * continues. The owner and previous items are the runs of the importing side, kept untyped here.
 */
public final class ListItem {
    /** The run whose list this item continues, or null. */
    public Object owner;
    /** The run before this item, whose list it continues when there is no owner; or null. */
    public Object previous;
    /** The format of the list (numbered or bulleted, number format and level texts). */
    public Object format;
    /** The marker text as found, such as "1." or "*". */
    public Object marker;
    /** The indent of the item, in characters. */
    public int level;
    /** The list level (0 to 8) the item is at. */
    public int levelIndex;

    /** The list level (0 to 8) the item is at. */
    public int getLevelIndex() {
        return levelIndex;
    }
}
