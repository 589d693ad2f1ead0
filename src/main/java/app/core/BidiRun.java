package app.core;

/**
 * One run of text at a single bidi embedding level, as BidiReorder and BidiReorderer resolve
 * them: an odd level runs right to left.
 */
public final class BidiRun {
    public String text;
    public int level;
    /** The index of the input span the run's first char came from. */
    public int page;
    /** The resolved bidi type of the run's first char. */
    public int type;
    /** Whether the run's chars were mirrored and are to be laid out reversed. */
    public boolean reversed;
    public boolean mirrored;
    /** Whether the run holds digits and only number punctuation. */
    public boolean numeric;
    /** Whether the run holds a + - or / sign. */
    public boolean hasSign;

    public BidiRun(String text, int level) {
        this.text = text;
        this.level = level;
    }

    public BidiRun(String text, int level, int page) {
        this(text, level);
        this.page = page;
    }

    /** Whether the run's level is odd. */
    public boolean isRightToLeft() {
        return (level & 1) != 0;
    }

    /** Runs are merged with their neighbours only when this flag matches: numeric runs stay apart. */
    public boolean mergeFlag() {
        return numeric;
    }

    /** Whether the run's text takes complex script formatting: right-to-left and numeric runs do. */
    public boolean isForced() {
        return directionFlag();
    }

    /** Right-to-left and numeric runs are reordered together as one group. */
    public boolean directionFlag() {
        return isRightToLeft() || numeric;
    }
}
