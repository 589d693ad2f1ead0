package app.document;

/**
 * The text run a bar code field shows in place of its bar code image, such as the message that
 * no bar code generator is set, with the run format it is written in.
 */
public class BarCodeGenerator extends TextRun {
    public final String text;
    public final ConfigSource format;

    public BarCodeGenerator(DocumentPart document, String text, ConfigSource format) {
        // Type 21 is a run of text, as the table layout measures it.
        super(document, 0, 21);
        this.text = text;
        this.format = format;
    }
}
