package app.core;

import java.util.ArrayList;

/**
 * A node of a render tree that holds other nodes, drawn in order.
 */
public abstract class Branch extends Wrapper {
    public final ArrayList<Wrapper> children = new ArrayList<>();
    /** Where addChild puts the next child; -1 puts it at the end. */
    public int index = -1;

    /** Makes the next addChild put its child at index. */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Makes child one of the children: at the index set last, which is then used up, or at the
     * end. A child already listed stays where it is.
     */
    public void addChild(Wrapper child) {
        if (!children.contains(child)) {
            if (index >= 0 && index <= children.size()) {
                children.add(index, child);
            } else {
                children.add(child);
            }
        }
        index = -1;
        child.parent = this;
    }

    public int size() {
        return children.size();
    }

    public Wrapper get(int i) {
        return children.get(i);
    }

    /** Visits the children in order. */
    @Override
    public void accept(RenderVisitor visitor) {
        for (Wrapper child : new ArrayList<>(children)) {
            child.accept(visitor);
        }
    }

    /** Adds copies of this branch's children to copy, and returns it. */
    protected <T extends Branch> T copyChildrenTo(T copy) {
        for (Wrapper child : children) {
            copy.addChild(child.copy());
        }
        return copy;
    }
}
