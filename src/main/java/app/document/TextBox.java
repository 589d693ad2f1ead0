package app.document;

import app.core.Box;

/**
 * A layout box that shows a text.
 */
public class TextBox extends BoxBase {
    public final String text;

    public TextBox(String text) {
        super(3);
        this.text = text;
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
