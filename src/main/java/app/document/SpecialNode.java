package app.document;

/**
 * A node of type 28 that stands for a special character; kind tells which (1 counts as a simple
 * node).
 */
public class SpecialNode extends DocNode {
    public int kind;

    public SpecialNode(int kind) {
        this.kind = kind;
    }
}
