package app.document;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps track of the fields a walk over document nodes is inside of: a field start (node type 22)
 * opens a field and a field end (24) closes the innermost open one. The characters of an open
 * field belong to that field, not to the text around it.
 */
public final class FieldStack {
    /** The start nodes of the open fields, innermost last. */
    public final ArrayList<DocNode> open;
    /** How many fields are open at the walk's position. */
    public int depth;

    /** A stack with room for capacity fields, inside the fields of alreadyOpen (null: none). */
    public FieldStack(int capacity, Collection<? extends DocNode> alreadyOpen) {
        open = new ArrayList<>(capacity);
        if (alreadyOpen != null) {
            open.addAll(alreadyOpen);
        }
        depth = open.size();
    }

    /** Takes the walk's next node into account. */
    public void visit(DocNode node) {
        switch (node.getNodeType()) {
            case 22:
                open.add(node);
                break;
            case 24:
                if (!open.isEmpty()) {
                    open.remove(open.size() - 1);
                }
                break;
            default:
                break;
        }
        depth = open.size();
    }

    /** Whether the walk is inside a field, so that its text is not part of the surrounding text. */
    public boolean isHidden() {
        return depth > 0;
    }
}
