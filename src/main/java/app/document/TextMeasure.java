package app.document;

/**
 * The state of finding the widest word of a paragraph: whether a word is being measured and the
 * width measured so far.
 */
public final class TextMeasure {
    public boolean inWord;
    public double wordWidth;
}
