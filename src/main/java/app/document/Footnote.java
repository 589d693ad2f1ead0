package app.document;

/**
 * A footnote (type 0) or endnote (type 1): the reference mark in the text, with its run
 * properties and, when not numbered automatically, its own mark text, and the note's paragraphs.
 */
public class Footnote extends ContainerNode<DocNode> {
    public int type;
    public boolean isAutoNumbered = true;
    /** The custom reference mark; used when the note is not numbered automatically. */
    public String text = "";
    public ConfigSource runProperties;

    public Footnote(DocumentPart document, int type, ConfigSource runProperties) {
        super(document);
        this.type = type;
        this.runProperties = runProperties;
    }

    /** Whether the reference mark is a tracked deletion. */
    public boolean isDeleted() {
        return runProperties != null && runProperties.getValue(ConfigValues.DELETE_REVISION) != null;
    }

    @Override
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFootnoteStart(this);
    }

    @Override
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFootnoteEnd(this);
    }
}
