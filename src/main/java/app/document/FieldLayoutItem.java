package app.document;

/**
 * The layout of a field's result: a group standing for the result node that also knows where
 * the field's code starts and the field's end node.
 */
public final class FieldLayoutItem extends LayoutGroup {
    public final RangeSpec.Position code;
    public final DocNode end;

    public FieldLayoutItem(DocNode result, RangeSpec.Position code, DocNode end) {
        super(result);
        this.code = code;
        this.end = end;
    }
}
