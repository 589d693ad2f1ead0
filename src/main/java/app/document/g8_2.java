package app.document;

/**
 * A run of text with its own run properties, such as a line of a shape's text path written as a
 * paragraph.
 */
public class g8_2 extends RunElement {
    public String text;

    public g8_2(DocumentPart document, String text) {
        super(document, new ConfigValues());
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
