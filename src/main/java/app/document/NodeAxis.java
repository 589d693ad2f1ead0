package app.document;

/**
 * An axis a node's children are walked along, numbered none, self, child, descendant,
 * descendant-or-self, parent, ancestor, ancestor-or-self, following sibling, preceding sibling,
 * following, preceding, root (0 to 12).
 */
public final class NodeAxis {
    public static final int NONE = 0;
    public static final int PARENT = 5;
    public static final int ANCESTOR = 6;
    public static final int ANCESTOR_OR_SELF = 7;
    public static final int PRECEDING_SIBLING = 9;
    public static final int PRECEDING = 11;

    public final int type;

    public NodeAxis(int type) {
        this.type = type;
    }

    /** True for the axes that walk backwards: parent, ancestors and preceding nodes. */
    public boolean isReversed() {
        return type == PARENT || type == ANCESTOR || type == ANCESTOR_OR_SELF || type == PRECEDING_SIBLING
                || type == PRECEDING;
    }
}
