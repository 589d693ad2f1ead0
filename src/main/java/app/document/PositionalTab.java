package app.document;

/**
 * An absolute position tab: what it is relative to (0 margin, 1 indent), its alignment (0 left,
 * 1 center, 2 right) and its leader (0 none, 1 dot, 2 hyphen, 3 underscore, 4 middle dot). It is
 * a special character of its paragraph (a tab) without run properties of its own.
 */
public class PositionalTab extends TextMarker {
    public int relativeTo;
    public int alignment;
    public int leader;

    public PositionalTab(DocumentPart document, int relativeTo, int alignment, int leader) {
        super(document, '\t', new ConfigValues());
        this.relativeTo = relativeTo;
        this.alignment = alignment;
        this.leader = leader;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitPositionalTab(this));
    }
}
