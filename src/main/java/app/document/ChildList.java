package app.document;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The children of a Node2, of one kind of relation (kind 1 for its own children).
 */
public final class ChildList implements Iterable<ChildNode> {
    public final Node2 owner;
    public final int kind;
    public final ArrayList<ChildNode> items = new ArrayList<>();

    public ChildList(Node2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Iterator<ChildNode> iterator() {
        return items.iterator();
    }
}
