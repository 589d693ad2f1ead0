package app.ui;

/**
 * A text to show and the size to show it in, as the calculator's display lines publish them.
 */
public class TextStyle {

    public final String text;

    /**
     * Text size in sp; 0 leaves the view's current size.
     */
    public final int size;

    public TextStyle(String text, int size) {
        this.text = text;
        this.size = size;
    }
}
