package app.document;

/**
 * The update of a field whose result is a text, such as a merged value: executing it puts the
 * text in place of the field's result. hasValue is false when the text stands for a missing value.
 */
public final class TextResult extends ShapeProperties {
    public final String text;
    public final boolean hasValue;

    public TextResult(BaseField field, String text, boolean hasValue) {
        super(field);
        this.text = text;
        this.hasValue = hasValue;
    }

    /** The update to value's text. */
    public TextResult(BaseField field, ParseResult value, boolean hasValue) {
        this(field, value.toText(), hasValue);
    }

    /**
     * Replaces the nodes between the field's separator and end, in document order, with one run of
     * the text before the end; a field without a separator has no result to replace.
     */
    @Override
    public void execute() {
        PositionRef owner = (PositionRef) field;
        FieldSeparator separator = owner.getSeparator();
        FieldEnd end = owner.getEnd();
        if (separator == null || end == null) {
            return;
        }
        ContainerNode<DocNode> parent = end.getParentNode();
        // A result may span paragraphs: a container that holds the end is entered, not removed.
        for (DocNode node = separator.getNextNode(); node != null && node != end; ) {
            if (node.isAncestorOf(end)) {
                node = node.getNextNode();
                continue;
            }
            DocNode next = BaseJoiner.nextSkippingChildren(node);
            node.remove();
            node = next;
        }
        TextRun run = new TextRun(end.part, text);
        parent.insertBefore(run, end);
    }
}
