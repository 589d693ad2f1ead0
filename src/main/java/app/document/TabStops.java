package app.document;

/**
 * The tab stops of a paragraph: positions in twips from the left indent, in ascending order.
 */
public final class TabStops {
    public final int[] positions;

    public TabStops(int[] positions) {
        this.positions = positions;
    }

    /** The tab stops a paragraph format sets (none when it sets none), sorted. */
    public static TabStops fromFormat(ParagraphFormat format) {
        Object value = format.get(ParagraphFormat.TAB_STOPS);
        int[] positions = value instanceof int[] ? ((int[]) value).clone() : new int[0];
        java.util.Arrays.sort(positions);
        return new TabStops(positions);
    }
}
