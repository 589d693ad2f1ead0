package app.document;

/**
 * A range marked in a Word body, such as a bookmark, a comment range or a revision range: its kind
 * and attributes, and the positions where it starts and ends (a container and the number of
 * children it had then). A point, such as an imported chunk, starts and ends at one position.
 */
public final class RangeMark {
    /** The kind, such as "bookmark", "comment", "permission", "moveFrom" or "altChunk". */
    public final String kind;
    public final String id;
    /** The name, author and date the marker gives; null when it gives none. */
    public final String name;
    public final String author;
    public final String date;
    public ContainerNode<DocNode> startNode;
    public int startIndex;
    public ContainerNode<DocNode> endNode;
    public int endIndex;

    public RangeMark(String kind, String id, String name, String author, String date) {
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.author = author;
        this.date = date;
    }
}
