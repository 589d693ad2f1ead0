package app.document;

/**
 * A segment node of the third segment kind; a symbol segment is visited as a symbol.
 */
public abstract class SegmentC extends DocNode {
    /** Whether the segment holds a symbol character. */
    public boolean symbol;

    /** Hands this node to the visitor; false when the visitor asks to stop. */
    public boolean accept(NodeVisitor visitor) {
        return DocNode.shouldContinue(symbol ? visitor.visitSymbolZ(this) : visitor.visitSegmentC(this));
    }
}
