package app.document;

/**
 * The entry of one field in a field update walk: the field, with the entries of the fields
 * nested in it as its children.
 */
public final class FieldEntry extends LinkedNodeList {
    public FieldEntry(PositionRef field) {
        this.field = field;
    }

    /** 64, a field entry. */
    @Override
    public int nodeType() {
        return 64;
    }

    /** An entry of the same field without children. */
    @Override
    public TreeNode copy() {
        return new FieldEntry(field);
    }
}
