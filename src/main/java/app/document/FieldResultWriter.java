package app.document;

/**
 * Writes the result of a field that builds its result from document content (an index): a
 * writer placed in the emptied result, paragraphs in built-in styles, run format resets and
 * marker runs entries are written before.
 */
public final class FieldResultWriter {
    private FieldResultWriter() {
    }

    /**
     * A writer of the field's document with the field's old result removed and the cursor at the
     * field's end, where the new result goes.
     */
    public static DocumentWriter createWriter(PositionRef field) {
        if (field.getSeparator() != null) {
            RangeIterator nodes = new RangeIterator(field.getResultRange());
            java.util.ArrayList<DocNode> result = new java.util.ArrayList<>();
            while (nodes.hasNext()) {
                DocNode node = nodes.current();
                // The end's own paragraph (and what holds it) stays; nested nodes go with their parent.
                if (field.getEnd().isDescendantOf(node)
                        || (!result.isEmpty() && node.isDescendantOf(result.get(result.size() - 1)))) {
                    continue;
                }
                result.add(node);
            }
            for (DocNode node : result) {
                node.remove();
            }
        }
        DocumentWriter writer = new DocumentWriter(field.getStart().getHostWindow());
        writer.moveCursorTo(field.getEnd());
        return writer;
    }

    /** Starts a new paragraph at the cursor in the built-in style with the identifier (such as 33, Index Heading). */
    public static void beginParagraph(PositionRef field, DocumentWriter writer, int styleIdentifier) {
        writer.insertParagraph();
        Extension style = writer.document.styles.findOrCreateStyle(styleIdentifier, true);
        writer.getCurrentParagraph().properties.set(1000, style.id);
    }

    /** Text written next takes the run format given, or the paragraph's own when it is null. */
    public static void resetRunFormat(DocumentWriter writer, ConfigSource runFormat) {
        if (runFormat != null) {
            writer.setPendingProps(runFormat, true);
        } else {
            writer.reset();
        }
    }

    /**
     * Checks the paragraph's style against the document's styles: a style id the document does not
     * have falls back to Normal (0).
     */
    public static void applyParagraphStyle(HostWindow document, SectionNode paragraph) {
        Object styleId = paragraph.properties.get(1000);
        if (styleId instanceof Integer && document.styles.findOrCreateStyleByCode((Integer) styleId, false) == null) {
            paragraph.properties.set(1000, 0);
        }
    }

    /** Inserts an empty run at the cursor, the place entries are written before, and returns it. */
    public static TextRun createMarker(DocumentWriter writer) {
        TextRun marker = new TextRun(writer.document, "");
        writer.insertNode(marker);
        return marker;
    }
}
