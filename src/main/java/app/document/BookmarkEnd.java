package app.document;

/**
 * The end of the bookmark of the same name.
 */
public class BookmarkEnd extends DocNode implements DisplacedNode {
    public String name;
    public int displacement = 2;

    public BookmarkEnd(DocumentPart document, String name) {
        super(document);
        this.name = name;
    }

    /** A bookmark end is node type 10. */
    @Override
    public int getNodeType() {
        return 10;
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
        return DocNode.shouldContinue(visitor.visitBookmarkEnd(this));
    }
}
