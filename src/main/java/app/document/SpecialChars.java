package app.document;

/**
 * Special chars of document text as a text export reads them: the break and separator chars (as
 * regular expression char classes) and the text written for breaks.
 */
public final class SpecialChars {
    private SpecialChars() {
    }

    /** Line break (0xB), page or section break (0xC) and column break (0xE). */
    public static final String BREAK_CHARS = "[\\u000B\\u000C\\u000E]";
    /** Cell or row end (0x7) and the field start, separator and end marks (0x13, 0x14, 0x15). */
    public static final String SEPARATOR_CHARS = "[\\u0007\\u0013\\u0014\\u0015]";
    /** The char that ends a section: a page break. */
    public static final String SECTION_BREAK = "\f";
    /** The text written for a line break. */
    public static final String LINE_BREAK = "\r\n";
    /** A page break (0xC) as a special character's text: written as a special node of its own. */
    public static final String specialMark = "\f";
    /** The object anchor char (0x1) as a special character's text: the object is visited itself, so the char is skipped. */
    public static final String skippedMark = "\u0001";
}
