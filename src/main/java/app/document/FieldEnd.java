package app.document;

/**
 * The node (type 24) that ends a field. A field without a separator has no result part, so its
 * end also closes its code.
 */
public class FieldEnd extends Node3 {
    /** Whether the field has a separator between its code and its result. */
    public boolean hasSeparator;

    public FieldEnd(DocumentPart document, boolean hasSeparator) {
        super(document);
        this.hasSeparator = hasSeparator;
    }

    @Override
    public int getNodeType() {
        return 24;
    }
}
