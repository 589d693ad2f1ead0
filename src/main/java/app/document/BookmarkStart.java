package app.document;

/**
 * The start of a bookmark, by name; a bookmark of table columns also has its first and last
 * column.
 */
public class BookmarkStart extends DocNode implements DisplacedNode {
    public String name;
    /** The first and last column of a column bookmark; -1 for a bookmark of text. */
    public int firstColumn = -1;
    public int lastColumn = -1;
    public int displacement = 2;

    public BookmarkStart(DocumentPart document, String name) {
        super(document);
        this.name = name;
    }

    /** A bookmark start is node type 9. */
    @Override
    public int getNodeType() {
        return 9;
    }

    /**
     * A bookmark named by ids ("_Ref" and a new id), as a document writer inserts one; a bookmark
     * keeps no run format, so runFormat only tells where the writer stood.
     */
    public BookmarkStart(DocumentPart document, IdGenerator ids, ConfigSource runFormat) {
        this(document, "_Ref" + ids.next());
    }

    public boolean hasColumns() {
        return firstColumn >= 0 && lastColumn >= 0;
    }

    public int firstColumn() {
        return firstColumn;
    }

    public int lastColumn() {
        return lastColumn;
    }

    /** Bookmarks are known by name; the writer gives their ids. */
    @Override
    public int getId() {
        return -1;
    }

    @Override
    public int getDisplacement() {
        return displacement;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(visitor.visitBookmarkStart(this));
    }
}
