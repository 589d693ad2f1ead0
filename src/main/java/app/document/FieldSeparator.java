package app.document;

/**
 * The node (type 23) between a field's code and its result.
 */
public class FieldSeparator extends DrawingBase {
    public FieldSeparator(DocumentPart document, ConfigSource properties, int fieldType) {
        super(document, '\u0014', properties, fieldType);
    }

    @Override
    public int getNodeType() {
        return 23;
    }
}
