package app.document;

/**
 * A run of text with its own run properties, such as a line of a shape's text path written as a
 * paragraph.
 */
public class StyledRun extends RunElement {
    public String text;

    public StyledRun(DocumentPart document, String text) {
        super(document, new ConfigValues());
        this.text = text;
    }

    /** A run of text with the given run properties. */
    public StyledRun(DocumentPart document, String text, ConfigSource properties) {
        super(document, properties);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Splits the run at offset: the text before it moves to a new run with a copy of the run
     * properties, put right before this one, so this run starts at offset. Nothing happens at
     * either end of the text.
     */
    public void applyOffset(int offset) {
        if (offset <= 0 || offset >= text.length() || parentNode == null) {
            return;
        }
        StyledRun head = new StyledRun(part, text.substring(0, offset), (ConfigSource) runProperties.duplicate());
        text = text.substring(offset);
        parentNode.insertBefore(head, this);
    }
}
