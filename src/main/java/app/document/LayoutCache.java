package app.document;

/**
 * A value a field update walk computes once and keeps while the fields it depends on stay the
 * same, such as the outcome of a condition; the walk's context offers it as a service.
 */
public final class LayoutCache {
    /** The value computed, or null when it must be computed again. */
    public Object cachedValue;
    /** The part whose sequence numbers are counted (SEQ fields), or null for a plain value cache. */
    public DocumentPart document;

    public LayoutCache() {
    }

    /** A cache of the sequence numbers of the context's part. */
    public LayoutCache(BaseField.Context context) {
        this.document = context.getOwner();
    }

    /** A cache of the sequence numbers of document. */
    public LayoutCache(DocumentPart document) {
        this.document = document;
    }

    /**
     * The number of the SEQ field field: the number its sequence has reached at its end; null
     * when the field is in another part than this cache's.
     */
    public ParseResult find(SequenceField field) {
        if (field.getEnd() == null || field.getEnd().getDocument() != document) {
            return null;
        }
        return new NumericNode(sequenceNumberAt(field.getName(), field.getEnd()), 0, null);
    }

    /**
     * The number the SEQ fields of the sequence (name case ignored) have reached at position:
     * each field counts one on, \r sets the number, \c repeats it; 0 before the first.
     */
    public int sequenceNumberAt(String sequenceName, DocNode position) {
        int number = 0;
        for (DocNode node : Bookmark.nodesOf(document)) {
            if (node == position) {
                break;
            }
            if (node instanceof FieldStart && ((FieldStart) node).level == 12) {
                PositionRef field = ((FieldStart) node).createRenderer();
                field.parseSource();
                FieldInstruction instruction = field.getInstruction();
                String name = instruction.getArgumentText(0);
                if (name == null || !name.equalsIgnoreCase(sequenceName)) {
                    continue;
                }
                FieldSwitch reset = instruction.findSwitch("\\r");
                if (reset != null) {
                    number = reset.getInt(number);
                } else if (instruction.findSwitch("\\c") == null) {
                    number++;
                }
            }
        }
        return number;
    }
}
