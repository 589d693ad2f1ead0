package app.document;

/**
 * Writes text into the result of a field being built, at the writer's cursor.
 */
public final class TextInserter {
    private TextInserter() {
    }

    /** Writes text at the cursor of writer (which is placed in field's result); null or "" writes nothing. */
    public static void insert(PositionRef field, DocumentWriter writer, String text) {
        if (text != null && !text.isEmpty()) {
            writer.insertText(text);
        }
    }
}
