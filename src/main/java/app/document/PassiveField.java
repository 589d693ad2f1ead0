package app.document;

/**
 * A field of a kind whose result the library does not compute (such as SET or ADDIN); its kind tells the field types apart.
 */
public class PassiveField extends PositionRef {
    /** Which of these field kinds it is; WordHelper.createNode gives each field type its number. */
    public final int kind;

    public PassiveField(int kind) {
        this.kind = kind;
    }
}
