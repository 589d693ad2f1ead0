package app.document;

/**
 * A field char: the start (22), separator (23) or end (24) of a field, with the type code of its
 * field (such as 51) and the field it belongs to.
 */
public abstract class FieldCharNode extends FieldNode {
    /** Which char this is: 22 field start, 23 separator, 24 field end. */
    public int nodeType;
    /** The type code of the field. */
    public int type;
    public BaseField field;

    @Override
    public int getNodeType() {
        return nodeType;
    }

    public BaseField getField() {
        return field;
    }
}
