/*
 * Marks where the editable range with the matching id ends, and reports itself to visitors.
 */
package app.document;

/**
 * The end of the editable range with the same id.
 */
public class PermissionEnd extends DocNode implements DisplacedNode {
    public int id;
    public int displacement = 2;

    public PermissionEnd(DocumentPart document, int id) {
        super(document);
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getDisplacement() {
        return displacement;
    }

    @Override
    public boolean accept(NodeVisitor visitor) {
        // shouldContinue turns the visitor's reply to visitPermissionEnd into whether the
        // traversal goes on.
        return DocNode.shouldContinue(visitor.visitPermissionEnd(this));
    }
}
