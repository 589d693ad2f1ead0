package app.document;

/**
 * How a text parse inserting text into a document treats line ends: as paragraph breaks (the
 * default) or as line breaks.
 */
public final class ParserSettings {
    /** Whether a line end becomes a line break instead of a paragraph break. */
    public boolean lineBreaks;
}
