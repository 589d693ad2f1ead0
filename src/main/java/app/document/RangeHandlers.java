package app.document;

/**
 * Reads the revision range markers of a Word body: the ranges of moved text and the customXml
 * revision ranges.
 */
public final class RangeHandlers {
    private RangeHandlers() {
    }

    /** Opens the moveFrom (from is true) or moveTo range the marker the reader stands on starts. */
    public static void handleMoveStart(ReadContext rz, boolean from) {
        rz.startRange(from ? "moveFrom" : "moveTo");
    }

    /** Ends the moveFrom (from is true) or moveTo range of the marker the reader stands on. */
    public static void handleMoveEnd(ReadContext rz, boolean from) {
        rz.endRange(from ? "moveFrom" : "moveTo");
    }

    /**
     * Reads a customXmlDelRangeStart or customXmlInsRangeStart marker as the pending range, which
     * the next customXml element carries.
     */
    public static void handleCustomXmlRange(ReadContext rz) {
        rz.pendingRange = rz.readMark(rz.getElement().getName());
    }

    /**
     * Reads a customXmlMoveFromRangeStart or customXmlMoveToRangeStart marker as the pending range,
     * which the next customXml element carries.
     */
    public static void handleCustomXmlMove(ReadContext rz) {
        rz.pendingRange = rz.readMark(rz.getElement().getName());
    }
}
