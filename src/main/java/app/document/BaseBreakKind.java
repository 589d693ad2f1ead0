package app.document;

/**
 * A kind of break or nesting level that decides which nodes it treats as simple (inline, not
 * containing blocks).
 */
public abstract class BaseBreakKind {
    /** The nesting depth this kind stands for. */
    public abstract int getDepth();

    /** True when node counts as simple where this kind applies. */
    public abstract boolean isSimpleTypeInContext(Node3 node);

    /** True when consecutive breaks of this kind may be merged. */
    public abstract boolean isCollapsible();

    /**
     * True for the inline node types (9 to 16, 18 to 27, 33 and 34), for type 28 of kind 1 and
     * for a type 35 node that holds no children.
     */
    public static boolean isSimpleType(Node3 node) {
        switch (node.getNodeType()) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 33:
            case 34:
                return true;
            case 28:
                return node.getKind() == 1;
            case 35:
                return !node.isComposite();
            default:
                return false;
        }
    }
}
