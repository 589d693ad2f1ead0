package app.document;

/**
 * A rich text (kind 11) or plain text (kind 12) control; plain text may allow line breaks.
 */
public class TextControl extends TagControl {
    public boolean multiLine;

    public TextControl(int type) {
        super(type);
    }
}
