package app.document;

import app.core.Box;

/**
 * The layout box of a paragraph: the boxes of its line, from firstNode to lastNode, are linked in
 * display order through Box.next. Nested paragraph boxes stand in the chain for their own boxes.
 */
public class ParagraphBox extends BoxBase {
    public Box firstNode;
    public Box lastNode;

    public ParagraphBox() {
        super(9);
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    public Box copyNode() {
        ParagraphBox copy = new ParagraphBox();
        copyTo(copy);
        return copy;
    }

    /** The first box of the chain, inside nested paragraph boxes; this box when it has none. */
    public Box getFirstLeaf() {
        Box box = this;
        while (box instanceof ParagraphBox && ((ParagraphBox) box).firstNode != null) {
            box = ((ParagraphBox) box).firstNode;
        }
        return box;
    }

    /** The last box of the chain, inside nested paragraph boxes; this box when it has none. */
    public Box getLastLeaf() {
        Box box = this;
        while (box instanceof ParagraphBox && ((ParagraphBox) box).lastNode != null) {
            box = ((ParagraphBox) box).lastNode;
        }
        return box;
    }

    /** The settings of the document the paragraph is laid out for (its root's), or null. */
    public Object getDocument() {
        return getRoot().settings;
    }
}
