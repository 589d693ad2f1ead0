package app.document;

/**
 * The node (type 22) that starts a field, with the type code of its field.
 */
public class FieldStart extends DrawingBase {
    public FieldStart(DocumentPart document, ConfigSource properties, int fieldType) {
        super(document, '\u0013', properties, fieldType);
    }

    @Override
    public int getNodeType() {
        return 22;
    }
}
