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
    public void convert(Node3 copy) {
        if (copy instanceof ContainerNode) {
            Node3 child = ((ContainerNode<?>) copy).firstChild;
            while (child != null) {
                Node3 next = child.nextSibling;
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
