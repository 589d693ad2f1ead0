package app.document;

/**
 * A node built from a formatting context; a subclass sets value to the table entry that applies
 * to it.
 */
public abstract class SizeTableBase {
    public final Context context;
    /** The entry picked for this node, such as the tab stop helper of a size code. */
    public Tokenizer value;

    protected SizeTableBase(Context context) {
        this.context = context;
    }
}
