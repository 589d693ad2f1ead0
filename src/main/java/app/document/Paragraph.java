package app.document;

import app.core.Box;
import java.util.ArrayList;

/**
 * Renders one paragraph: the node, the store its formatting is read from and the registry of
 * lists and levels its numbering comes from. A paragraph of an imported (HTML) document also
 * keeps its runs and the style declarations in scope for it.
 */
public class Paragraph {
    public final ContainerNode<DocNode> node;
    public final IndexedStore formatting;
    public final Object listRegistry;
    /** The imported paragraph's runs: elements, style references and wrappers. */
    public Content[] runs = new Content[0];
    /** The style declarations that apply within the imported paragraph. */
    public Scope scope = new Scope(this);
    /** Whether the imported paragraph starts a block. */
    public boolean firstInBlock;

    /** The list the paragraph is numbered by (a list instance), or null. */
    public TextRun list;
    /** The paragraph's level in its list, 0 to 8. */
    public int listLevel;
    /** The list level format, looked up on first use; null after the list or level changes. */
    public ListLevel level;

    /** The layout boxes of the paragraph's flow, in flow order. */
    public final ArrayList<Box> boxes = new ArrayList<>();

    /**
     * Places box in the flow right after the box after (first when after is not in the flow),
     * laid out in container. The flow's links are mended by commit.
     */
    public void insertAfter(Box container, Box after, Box box) {
        boxes.add(boxes.indexOf(after) + 1, box);
        box.parent = container;
        box.flow = this;
    }

    /** Takes box out of the flow. */
    public void remove(Box box) {
        boxes.remove(box);
        box.flow = null;
        box.preceding = null;
    }

    /**
     * Links each box of the flow to the one before it, makes the last box the last of its root
     * and lays out the boxes that wait for layout.
     */
    public void commit() {
        Box previous = null;
        for (Box box : boxes) {
            box.preceding = previous;
            previous = box;
        }
        if (previous != null) {
            previous.getRoot().lastBox = previous;
        }
        for (Box box : new ArrayList<>(boxes)) {
            box.refresh();
        }
    }

    /** The paragraph format of a document builder, not yet tied to a node. */
    public Paragraph() {
        this(null, null, null);
    }

    public void setList(TextRun list) {
        this.list = list;
        this.level = null;
        if (node instanceof ParagraphNode) {
            ((ParagraphNode) node).list = list;
        }
    }

    public void setListLevel(int listLevel) {
        this.listLevel = listLevel;
        this.level = null;
        if (node instanceof ParagraphNode) {
            ((ParagraphNode) node).listLevel = listLevel;
        }
    }

    /** The format of the paragraph's list level, or null without a list. */
    public ListLevel getLevel() {
        if (level == null && list != null && list.getList() != null) {
            level = list.getList().levels.get(listLevel);
        }
        return level;
    }

    public Paragraph(ContainerNode<DocNode> node, IndexedStore formatting, Object listRegistry) {
        this.node = node;
        this.formatting = formatting;
        this.listRegistry = listRegistry;
    }
}
