package app.core;

/**
 * One span of text BidiReorderer resolves: its chars, the explicit embeddings it sits in
 * (levels.counters: 0 left to right, 1 right to left, outermost first) and its char flags.
 */
public final class BidiParagraph {
    public String text;
    public ResourceNamer levels;
    /** Whether the chars are the source's own; number punctuation between them then joins numbers. */
    public boolean original;
    /** Whether the chars are shown, so that in right-to-left text their ET chars count as ON. */
    public boolean canOverride;

    /** Plain shown text outside any embedding. */
    public BidiParagraph(String text) {
        this.text = text;
        this.levels = new ResourceNamer(1);
        this.original = true;
        this.canOverride = true;
    }

    /** Shown text embedded right to left when rtl, else left to right when ltr, else in no embedding. */
    public BidiParagraph(String text, boolean rtl, boolean ltr) {
        this(text);
        if (rtl || ltr) {
            this.levels = new ResourceNamer(new int[]{rtl ? 1 : 0});
        }
    }
}
