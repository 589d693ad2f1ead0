package app.document;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * Walks the nodes of a document (or of a range of it) in order for a field collector: each
 * bookmark start goes to trackMatch, each bookmark end to classify, and each field to collect,
 * with current.kind its field type and currentNode() the field. DocNode.STOP from trackMatch or
 * classify ends the walk.
 */
public abstract class FieldWalker {
    /** The field the walk stands at. */
    public static final class Position {
        /** The field type, as the field chars keep it (11 RD, 12 SEQ, 74 TA ...). */
        public int kind;
        /** The field's start. */
        public FieldStart start;
        /** The field, made from its chars (and its code read) when first asked for. */
        public PositionRef field;
    }

    /** The range walked, or null for the whole document. */
    public final RangeSpec range;
    public final Position current = new Position();
    private DocumentPart walked;
    private IdentityHashMap<DocNode, Integer> pageNumbers;

    protected FieldWalker(RangeSpec range) {
        this.range = range;
    }

    /** Called at a bookmark start; returns DocNode.CONTINUE or DocNode.STOP. */
    public abstract int trackMatch(BookmarkStart start);

    /** Called at a bookmark end; returns DocNode.CONTINUE or DocNode.STOP. */
    public int classify(BookmarkEnd end) {
        return DocNode.CONTINUE;
    }

    /** Called at each field, described by current. */
    public abstract void collect();

    /** The field the walk stands at, with its code read. */
    public PositionRef currentNode() {
        if (current.field == null && current.start != null) {
            current.field = current.start.createRenderer();
            current.field.parseSource();
        }
        return current.field;
    }

    public void walk(DocumentPart document) {
        this.walked = document;
        this.pageNumbers = null;
        for (DocNode node : nodesToWalk(document)) {
            int result = DocNode.CONTINUE;
            if (node instanceof BookmarkStart) {
                result = trackMatch((BookmarkStart) node);
            } else if (node instanceof BookmarkEnd) {
                result = classify((BookmarkEnd) node);
            } else if (node instanceof FieldStart) {
                current.start = (FieldStart) node;
                current.kind = current.start.level;
                current.field = null;
                collect();
            }
            if (result == DocNode.STOP) {
                break;
            }
        }
        current.start = null;
        current.field = null;
    }

    private ArrayList<DocNode> nodesToWalk(DocumentPart document) {
        if (range == null) {
            return Bookmark.nodesOf(document);
        }
        ArrayList<DocNode> nodes = new ArrayList<>();
        RangeIterator iterator = new RangeIterator(range);
        while (iterator.hasNext()) {
            nodes.add(iterator.current());
        }
        return nodes;
    }

    /**
     * The page node is on in the document walked: 1 plus the page breaks (form feeds) and the
     * sections starting on a new page before it; 1 for a node outside the document.
     */
    public int pageOf(DocNode node) {
        if (pageNumbers == null) {
            pageNumbers = pageNumbers(walked);
        }
        Integer page = pageNumbers.get(node);
        return page != null ? page : 1;
    }

    /** The page of each node of document: 1 plus the page breaks (form feeds) and new-page sections before it. */
    static IdentityHashMap<DocNode, Integer> pageNumbers(DocumentPart document) {
        IdentityHashMap<DocNode, Integer> pageNumbers = new IdentityHashMap<>();
        int page = 1;
        boolean firstSection = true;
        for (DocNode each : Bookmark.nodesOf(document)) {
            if (each instanceof Section) {
                if (!firstSection && ((Section) each).pageProperties.sectionStart >= 2) {
                    page++;
                }
                firstSection = false;
            }
            pageNumbers.put(each, page);
            if (each instanceof TextRun && ((TextRun) each).text != null) {
                for (char c : ((TextRun) each).text.toCharArray()) {
                    if (c == '\f') {
                        page++;
                    }
                }
            }
        }
        return pageNumbers;
    }
}
