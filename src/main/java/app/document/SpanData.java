package app.document;

/**
 * The format of a list found in plain text: numbered or bulleted, the number format its levels
 * use and the character after the number (as in "1." or "1)").
 */
public final class SpanData {
    /** The number format of a numbered list: arabic numbers. */
    public static final int ARABIC = 0;
    /** The number format of a bulleted list. */
    public static final int BULLET = 23;

    public final boolean ordered;
    public final int numberFormat;
    /** The text after the number of a numbered list, or the bullet itself. */
    public final String suffix;

    public SpanData(boolean ordered, String suffix) {
        this.ordered = ordered;
        this.numberFormat = ordered ? ARABIC : BULLET;
        this.suffix = suffix;
    }

    /**
     * The level text for list level levelIndex (0 based): "%1." style placeholders for numbered
     * lists, so level 2 of a "1)" list gives "%3)"; the bullet itself for bulleted lists.
     */
    public String formatText(int levelIndex) {
        if (!ordered) {
            return suffix;
        }
        return "%" + (levelIndex + 1) + suffix;
    }
}
