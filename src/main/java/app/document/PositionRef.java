package app.document;

/**
 * A field placed in the document: its type and the nodes that start and end it. Field kinds
 * extend this with their own switches and results.
 */
public abstract class PositionRef {
    /** The field type code. */
    public int type;
    /** The field's start node and end node. */
    public Node3 start;
    public Node3 end;

    public int getType() {
        return type;
    }

    public Node3 getStart() {
        return start;
    }

    public Node3 getEnd() {
        return end;
    }
}
