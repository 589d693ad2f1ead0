package app.document;

/**
 * The text a StreamProcessor reads, char by char.
 */
public class TextSource {
    public final String text;
    public final int length;

    public TextSource(String text) {
        this.text = text;
        this.length = text.length();
    }

    public char charAt(int index) {
        return text.charAt(index);
    }
}
