/*
 * A named entry that carries links, handlers and state. The constructor creates the update
 * handler, shape handle and a fresh state, leaving platform and both links null.
 */
package app.document;

public class StyledNode extends NamedEntry {

    public Platform platform;

    public NodeLink firstLink;

    public NodeLink secondLink;

    public UpdateHandler updateHandler;

    public ShapeHandle shapeHandle;

    public NodeState state;

    public boolean flagged;

    public StyledNode() {

        this.updateHandler = new UpdateHandler(2);
        this.shapeHandle = new ShapeHandle(17);
        this.state = new NodeState();
        this.flagged = false;
    }
}
