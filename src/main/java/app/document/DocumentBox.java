package app.document;

import app.core.Box;

/**
 * The box that lays a document section out: the content of a layout root.
 */
public class DocumentBox extends BoxBase {
    /** The section the box lays out. */
    public SectionNode section;

    public DocumentBox(SectionNode section) {
        super(2);
        this.section = section;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Box copyNode() {
        DocumentBox copy = new DocumentBox(section);
        copyTo(copy);
        return copy;
    }
}
