package app.document;

/**
 * A layout item of text whose characters all have the same width; measuring it can split it,
 * and target is then the item the measured offset falls into.
 */
public class TextLeaf extends LayoutItem {
    public String text;
    public final float charWidth;
    public final float height;
    /** The leaf a measure ended in: this leaf, or the part split off after it. */
    public TextLeaf target;

    public TextLeaf(String text, float charWidth, float height) {
        this.text = text;
        this.charWidth = charWidth;
        this.height = height;
        this.target = this;
    }

    @Override
    public float getWidth() {
        return text.length() * charWidth;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public int getLength() {
        return text.length();
    }

    /** Whether the leaf can be split: it has more than one character. */
    public boolean isSplittable() {
        return text.length() > 1;
    }
}
