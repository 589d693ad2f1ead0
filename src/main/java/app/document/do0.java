package app.document;

/**
 * The formats of a piece of text, as stretches (a) in text order; d is the text without any.
 */
public class do0 {
    public static final do0 d = new do0(new eo0[0]);

    public final eo0[] a;

    public do0(eo0[] stretches) {
        this.a = stretches;
    }

    /** The stretch at the index. */
    public eo0 e(int index) {
        return a[index];
    }
}
