package app.core;

/**
 * Text laid out as a block of code: the text and the grid of columns and rows it fills.
 */
public class TextBuffer {
    public final String text;
    public final int columns;
    public final int rows;

    public TextBuffer(String text, int columns, int rows) {
        this.text = text;
        this.columns = columns;
        this.rows = rows;
    }
}
