package app.core;

/**
 * An item of a line: seen as a text run or as an inline box.
 */
public interface InlineItem extends TextChunk {
    /** The item as a text run. */
    TextSpan asTextRun();

    /** The item as an inline box. */
    InlineItem asBox();
}
