package app.document;

/**
 * The list numbering a style entry applies: the list and the level within it. Copies are made
 * when style ids move from one node to another.
 */
public final class NumberingInfo {
    public final int listId;
    public final int level;

    public NumberingInfo(int listId, int level) {
        this.listId = listId;
        this.level = level;
    }

    /** A copy of source. */
    public NumberingInfo(NumberingInfo source) {
        this(source.listId, source.level);
    }
}
