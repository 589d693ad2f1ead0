package app.document;

/**
 * The settings plain text is parsed with unless a caller gives others
 * (FunctionTable.parseDocument).
 */
public final class ParserDefaults {
    /** The feature every parse applies: trailing spaces are dropped from each line. */
    public static final ParserFeature defaultFeature = ParserFeature.TRIM_TRAILING_SPACES;
    public static final ParserFeature[] features = {defaultFeature};
    /** The most characters of text read; the rest is left out. */
    public static final int limits = Integer.MAX_VALUE;
    /** DocumentParser.SKIP_EMPTY_LINES and the like; none by default. */
    public static final int flags = 0;

    private ParserDefaults() {
    }
}
