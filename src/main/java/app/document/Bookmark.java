package app.document;

/**
 * A bookmark of a document: its name and the start and end nodes that enclose its text.
 */
public final class Bookmark {
    public final BookmarkStart start;
    public final BookmarkEnd end;

    public Bookmark(BookmarkStart start, BookmarkEnd end) {
        this.start = start;
        this.end = end;
    }

    public String getName() {
        return start.name;
    }

    public BookmarkEnd getEnd() {
        return end;
    }

    /** The nodes from the bookmark's start to its end, both included. */
    public RangeSpec getRange() {
        return new RangeSpec(start, true, end, true);
    }

    /** The bookmark named name (case ignored) in the nodes of part, or null when it has none or no end. */
    public static Bookmark find(DocumentPart part, String name) {
        BookmarkStart found = null;
        for (DocNode node : nodesOf(part)) {
            if (found == null && node instanceof BookmarkStart && ((BookmarkStart) node).name.equalsIgnoreCase(name)) {
                found = (BookmarkStart) node;
            } else if (found != null && node instanceof BookmarkEnd && ((BookmarkEnd) node).name.equalsIgnoreCase(name)) {
                return new Bookmark(found, (BookmarkEnd) node);
            }
        }
        return null;
    }

    /** The nodes of the part's sections (the sections included), in document order. */
    static java.util.ArrayList<DocNode> nodesOf(DocumentPart part) {
        java.util.ArrayList<DocNode> nodes = new java.util.ArrayList<>();
        for (Section section : part.sections) {
            for (DocNode node = section; node != null && (node == section || node.isDescendantOf(section)); node = node.getNextNode()) {
                nodes.add(node);
            }
        }
        return nodes;
    }
}
