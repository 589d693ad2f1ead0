package app.document;

/**
 * The node (type 24) that ends a field. A field without a separator has no result part, so its
 * end also closes its code.
 */
public class FieldEnd extends DrawingBase {
    /** Whether the field has a separator between its code and its result. */
    public boolean hasSeparator;

    public FieldEnd(DocumentPart document, ConfigSource properties, int fieldType, boolean hasSeparator) {
        super(document, '\u0015', properties, fieldType);
        this.hasSeparator = hasSeparator;
    }

    /** An end whose field has no separator. */
    public FieldEnd(DocumentPart document, ConfigSource properties, int fieldType) {
        this(document, properties, fieldType, false);
    }

    @Override
    public int getNodeType() {
        return 24;
    }
}
