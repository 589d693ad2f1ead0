package app.document;

/**
 * A run that stands for one special character (such as a field char), with its run properties.
 */
public class ShapeBase extends RunElement {
    /** The character the node stands for in the text. */
    public char anchorCode;

    public ShapeBase(DocumentPart document, char anchorCode, ConfigSource properties) {
        super(document, properties);
        this.anchorCode = anchorCode;
    }

    @Override
    public String getText() {
        return String.valueOf(anchorCode);
    }
}
