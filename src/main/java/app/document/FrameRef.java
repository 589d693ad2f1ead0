package app.document;

import app.core.DateValue;

/**
 * The start of a moved range (the place text was moved from or to) of a tracked revision: its
 * id, name, author and date, and the table columns it covers (bit 0x8000 set when it covers
 * some: the first column in the low 7 bits, the last plus one in bits 8-14).
 */
public abstract class FrameRef extends DocNode implements DisplacedNode {
    public int id;
    public String name;
    public String author;
    public DateValue date;
    public int columns;
    public int displacement = 2;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getDisplacement() {
        return displacement;
    }

    /** Reports entering this node to the visitor. */
    public int acceptFirstPass(NodeVisitor visitor) {
        return visitor.visitFrameG(this);
    }

    /** Reports leaving this node to the visitor. */
    public int acceptSecondPass(NodeVisitor visitor) {
        return visitor.visitFrameI(this);
    }
}
