package app.core;

/**
 * One line of plain text as the text tokenizer classifies it: its type, its indent in characters,
 * the list marker it starts with (if any) and the text after the indent and marker.
 */
public final class Token {
    /** A line of ordinary text. */
    public static final int TEXT = 0;
    /** A line that starts with a bullet or number marker. */
    public static final int LIST_ITEM = 1;
    /** The end of the input. */
    public static final int END = 2;
    /** An empty or blank line. */
    public static final int BLANK = 3;
    /** A form feed: the text before it ends its page. */
    public static final int PAGE_BREAK = 4;

    public final int type;
    public final String text;
    public final int indent;
    /** The marker as found, such as "1." or "*"; null when the line is not a list item. */
    public final String marker;
    /** True for a number marker, false for a bullet. */
    public final boolean ordered;

    public Token(int type, String text, int indent, String marker, boolean ordered) {
        this.type = type;
        this.text = text;
        this.indent = indent;
        this.marker = marker;
        this.ordered = ordered;
    }
}
