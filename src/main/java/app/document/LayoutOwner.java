package app.document;

import app.core.BoxStyle;

/**
 * A layout that owns other layouts: the section it lays out and the style its layouts fall
 * back to.
 */
public abstract class LayoutOwner extends BaseLayout {
    /** The style the owned layouts use when they have none of their own. */
    public BoxStyle source;
    public SectionNode section;
    /** Whether the owner uses the default layout: lines measured from the far edge (right to left). */
    public boolean defaultLayout;
    /** The page area the owner lays its content out in. */
    public LayoutArea area;
    /** The first and last layouts the owner holds (linked through next), or null. */
    public BaseLayout first;
    public BaseLayout last;
    /** Whether the owner is in use on its page; cleared when it is released. */
    public boolean active = true;

    public LayoutOwner(LayoutArea area) {
        this.area = area;
    }

    /** The owner's layout type (for a header or footer, which one: 6 to 11). */
    public abstract int getType();

    /** A cursor over the owner's content for proxy, a layout that stands for it. */
    public abstract LayoutCursor createCursor(BaseLayout proxy);

    /** Told that source, a layout showing this owner's content, now uses it. */
    public abstract void attach(BaseLayout source);

    /** Told that proxy no longer shows this owner's content. */
    public abstract void detach(BaseLayout proxy);

    /** The node type of an owner is its layout type. */
    @Override
    public int getNodeType() {
        return getType();
    }

    /** Adds layout as the owner's last layout. */
    public void append(BaseLayout layout) {
        layout.setParent(this);
        layout.next = null;
        if (last == null) {
            first = layout;
        } else {
            last.next = layout;
        }
        last = layout;
    }

    @Override
    public BaseLayout getFirstLeaf() {
        return first == null ? this : first.getFirstLeaf();
    }

    @Override
    public BaseLayout getLastLeaf() {
        return last == null ? this : last.getLastLeaf();
    }

    /** A copy of the owner holding copies of its layouts. */
    @Override
    public BaseLayout copy() {
        LayoutOwner copy = (LayoutOwner) super.copy();
        copy.first = null;
        copy.last = null;
        for (BaseLayout layout = first; layout != null; layout = layout.next) {
            copy.append(layout.copy());
        }
        return copy;
    }

    public SectionNode getSection() {
        return section;
    }

    public boolean isDefaultLayout() {
        return defaultLayout;
    }

    /**
     * The owner layout after this one (forward) or before it among its owner's layouts, or null
     * when there is none or it is not an owner layout.
     */
    public LayoutOwner getFollowing(boolean forward) {
        if (forward) {
            return next instanceof LayoutOwner ? (LayoutOwner) next : null;
        }
        if (!(owner instanceof LayoutOwner)) {
            return null;
        }
        BaseLayout previous = null;
        for (BaseLayout layout = ((LayoutOwner) owner).first; layout != null && layout != this; layout = layout.next) {
            previous = layout;
        }
        return previous instanceof LayoutOwner ? (LayoutOwner) previous : null;
    }
}
