package app.document;

/**
 * The formats of a piece of text, as stretches (a) in text order; d is the text without any.
 */
public class FormatSpans {
    public static final FormatSpans d = new FormatSpans(new FormatSpan[0]);

    public final FormatSpan[] a;

    public FormatSpans(FormatSpan[] stretches) {
        this.a = stretches;
    }

    /** The stretch at the index. */
    public FormatSpan e(int index) {
        return a[index];
    }
}
