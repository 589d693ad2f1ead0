package app.document;

/**
 * A text to shape for display, with whether punctuation may hang at its start and end and the
 * bidi level it is shaped at; TextShaper puts the shaped text in result.
 */
public final class ShapingRequest {
    public final String text;
    public final boolean hangStart;
    public final boolean hangEnd;
    /** The bidi embedding level: odd for right to left. */
    public final int level;
    public final int flags;
    /** The shaped text, set by TextShaper.shape. */
    public Object result;

    public ShapingRequest(String text, boolean hangStart, boolean hangEnd, int level, int flags) {
        this.text = text;
        this.hangStart = hangStart;
        this.hangEnd = hangEnd;
        this.level = level;
        this.flags = flags;
    }
}
