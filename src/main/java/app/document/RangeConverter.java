package app.document;

/**
 * Keeps copied text to what the range shows: the field chars copied with it (the codes of nested
 * fields) are taken out of the copy, so only text and inline content remain.
 */
public final class RangeConverter implements NodeConverter {
    public final RangeSpec range;

    public RangeConverter(RangeSpec range) {
        this.range = range;
    }

    @Override
    public void convert(DocNode copy) {
        if (copy instanceof ContainerNode) {
            DocNode child = ((ContainerNode<?>) copy).firstChild;
            while (child != null) {
                DocNode next = child.nextSibling;
                if (FieldTypes.isFieldNode(child)) {
                    child.remove();
                } else {
                    convert(child);
                }
                child = next;
            }
        }
    }
}
