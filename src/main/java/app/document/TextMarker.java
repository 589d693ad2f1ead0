package app.document;

/**
 * A special character of a paragraph written as a run of its own, such as a tab, a line break or
 * a page break, with its run properties.
 */
public class TextMarker extends RunElement {
    public char character;

    public TextMarker(DocumentPart document, char character, ConfigSource runProperties) {
        super(document, runProperties);
        this.character = character;
    }

    @Override
    public String getText() {
        return String.valueOf(character);
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitTextMarker(this));
    }
}
