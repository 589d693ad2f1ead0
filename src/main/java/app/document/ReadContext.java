package app.document;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Where the body of a Word document is read: the reader of the part, the document, the node that
 * takes the blocks read, and the ranges and section ends found so far.
 */
public class ReadContext {
    public final XmlElement element;
    public final DocumentPart document;
    /** The node the next block or inline node read is appended to. */
    public ContainerNode<DocNode> node;
    /** A customXml revision range whose start was read; the next customXml element carries it. */
    public RangeMark pendingRange;
    /** Ranges whose start was read and whose end was not yet, by kind and id. */
    public final HashMap<String, RangeMark> openRanges = new HashMap<>();
    /** The ranges and points read to the end, in the order they ended. */
    public final ArrayList<RangeMark> ranges = new ArrayList<>();
    /** The last node of each section read, in order. */
    public final ArrayList<DocNode> sectionEnds = new ArrayList<>();
    /** Whether the body's own section properties, which end the last section, were read. */
    public boolean lastSectionRead;

    public ReadContext(XmlElement element, DocumentPart document, ContainerNode<DocNode> node) {
        this.element = element;
        this.document = document;
        this.node = node;
    }

    public XmlElement getElement() {
        return element;
    }

    public DocumentPart getDocument() {
        return document;
    }

    public void warn(int type, int source, String description) {
        element.warn(type, source, description);
    }

    /**
     * A range marker the reader stands on, of kind: its id, name, author and date attributes, and
     * the current position as its start.
     */
    public RangeMark readMark(String kind) {
        element.reset();
        RangeMark mark = new RangeMark(kind, element.getAttribute("id"), element.getAttribute("name"),
                element.getAttribute("author"), element.getAttribute("date"));
        mark.startNode = node;
        mark.startIndex = node.children.size();
        return mark;
    }

    /** Reads the start marker the reader stands on and keeps the range open until its end. */
    public void startRange(String kind) {
        RangeMark mark = readMark(kind);
        openRanges.put(kind + ":" + mark.id, mark);
    }

    /**
     * Reads the end marker the reader stands on and ends the open range of kind with its id at the
     * current position; an end without a start is reported and dropped.
     */
    public void endRange(String kind) {
        element.reset();
        String id = element.getAttribute("id");
        RangeMark mark = openRanges.remove(kind + ":" + id);
        if (mark == null) {
            warn(16777216, 14, "End of " + kind + " " + id + " without a start, ignored.");
            return;
        }
        endAt(mark);
    }

    /** Ends mark at the current position and adds it to the ranges read. */
    public void endAt(RangeMark mark) {
        mark.endNode = node;
        mark.endIndex = node.children.size();
        ranges.add(mark);
    }

    /**
     * Ends the blocks that were redirected into a temporary paragraph: when prev is given, the
     * current node is that paragraph and goes into prev if it took anything, with container as its
     * text container where it has none. A null prev means nothing was redirected.
     */
    public void restoreNode(TextContainer container, ContainerNode<DocNode> prev) {
        if (prev == null) {
            return;
        }
        if (!node.children.isEmpty()) {
            if (node.container == null) {
                node.container = container;
            }
            prev.appendChild(node);
        }
    }

    /**
     * Ends the current section after the current node's last child. continues says whether a
     * section follows (a paragraph's section break); otherwise the reader stands on the body's own
     * section properties, which end the last section and are passed over.
     */
    public void endSection(boolean continues) {
        sectionEnds.add(node.lastChild);
        if (!continues) {
            element.skip();
            lastSectionRead = true;
        }
    }

    /** Ends a section after the paragraph just read, whose properties held a section break. */
    public void finishSectionBreak() {
        endSection(true);
    }
}
