package app.document;

import app.core.Box;

/**
 * A layout box that shows a text.
 */
public class TextBox extends BoxBase {
    public final String text;
    /** The text the box is drawn with: its text, or a form of it (such as an Arabic comma for ','). */
    public String displayText;
    /** The width of the box's text in its style; Integer.MIN_VALUE until it is measured. */
    public int measuredWidth = Integer.MIN_VALUE;

    public TextBox(String text) {
        super(3);
        this.text = text;
        this.displayText = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public Box copyNode() {
        TextBox copy = new TextBox(text);
        copyTo(copy);
        return copy;
    }
}
