package app.document;

/**
 * A field of a kind that is read only through its code and switches; its kind tells the field types apart.
 */
public class SimpleField extends PositionRef {
    /** Which of these field kinds it is; WordHelper.createNode gives each field type its number. */
    public final int kind;

    public SimpleField(int kind) {
        this.kind = kind;
    }
}
