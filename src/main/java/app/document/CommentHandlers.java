package app.document;

/**
 * Reads the comment range markers of a Word body (commentRangeStart, commentRangeEnd).
 */
public final class CommentHandlers {
    private CommentHandlers() {
    }

    /** Opens the comment range the marker the reader stands on starts. */
    public static void handleStart(ReadContext rz) {
        rz.startRange("comment");
    }

    /** Ends the comment range of the marker the reader stands on. */
    public static void handleEnd(ReadContext rz) {
        rz.endRange("comment");
    }
}
