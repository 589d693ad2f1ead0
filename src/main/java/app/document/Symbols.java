package app.document;

/**
 * The control characters a document writer puts in text: the breaks it inserts as runs and the
 * newline forms it turns into paragraph breaks.
 */
public final class Symbols {
    /** A line break inside a paragraph. */
    public static final String lineBreakRun = "\u000b";
    /** A page break. */
    public static final String pageBreakRun = "\f";
    /** A column break. */
    public static final String columnBreakRun = "\u000e";
    /** A section break, which in text is the page break character. */
    public static final String sectionBreakRun = "\f";
    /** A Windows newline, read as one paragraph break. */
    public static final String lineFeedMarker = "\r\n";
    /** A line feed, read as a paragraph break. */
    public static final String returnMarker = "\n";
    /** The paragraph break character the newline forms become. */
    public static final String newlineText = "\r";

    private Symbols() {
    }
}
