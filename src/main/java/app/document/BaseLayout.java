package app.document;

import app.core.BoxStyle;
import app.core.LayoutCache;
import java.util.List;

/**
 * Base of the layouts of a line's content: a chain of layout items from head, the layout that
 * owns this one, the line context its markers are kept in and what was worked out last (the
 * offset of the last item found, the resulting offset and the cached form). Offsets and widths
 * are in layout units (thousandths of a point).
 */
public abstract class BaseLayout implements Cloneable {
    /** The layout that owns this one, or null while the layout is not in use. */
    public BaseLayout owner;
    /** The layout's own style, or null. */
    public BoxStyle style;
    /** The first item of the layout, or null. */
    public LayoutItem head;
    /** The offset of the last item found; Integer.MAX_VALUE when nothing was laid out. */
    public int lastOffset = Integer.MAX_VALUE;
    /** The offset the last layout resulted in. */
    public int resultOffset;
    /** True while items are measured; the layout is then kept when cleared. */
    public boolean measuring;
    /** The cached form of the layout, or null until it is made. */
    public LayoutCache layoutCache;
    /** The context of the layout's line, created on first use. */
    public LineContext lineContext;
    /** The next layout of the same owner, or null. */
    public BaseLayout next;
    /** The start and end of the layout on its page, in layout units. */
    public int start;
    public int end;
    /** True once the layout has been taken off its owner (set to no parent). */
    public boolean detached;

    /** The type of the layout. */
    public abstract int getNodeType();

    public BaseLayout getOwner() {
        return owner;
    }

    /** Puts the layout under parent; null takes it off its owner and marks it detached. */
    public void setParent(BaseLayout parent) {
        owner = parent;
        detached = parent == null;
    }

    /** The nearest owner layout above this one (the header or footer layout it belongs to), or null. */
    public LayoutOwner getBuilder() {
        for (BaseLayout layout = owner; layout != null; layout = layout.owner) {
            if (layout instanceof LayoutOwner) {
                return (LayoutOwner) layout;
            }
        }
        return null;
    }

    /** The first layout without layouts of its own, in this one: this layout itself. */
    public BaseLayout getFirstLeaf() {
        return this;
    }

    /** The last layout without layouts of its own, in this one: this layout itself. */
    public BaseLayout getLastLeaf() {
        return this;
    }

    /**
     * A copy of the layout with no owner and no next layout, and nothing worked out yet; the copy
     * shares the items from head.
     */
    public BaseLayout copy() {
        BaseLayout copy;
        try {
            copy = (BaseLayout) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.owner = null;
        copy.next = null;
        copy.detached = false;
        copy.layoutCache = null;
        copy.lineContext = null;
        copy.lastOffset = Integer.MAX_VALUE;
        copy.resultOffset = 0;
        return copy;
    }

    /** Whether the layout is in use: it has an owner. */
    public boolean isActive() {
        return owner != null;
    }

    /** The layout's style. */
    public BoxStyle resolveStyle() {
        return style;
    }

    /**
     * Drops what the layout worked out. Returns true, keeping it, while items are being measured.
     */
    public boolean clearLayout(int flags) {
        if (measuring) {
            return true;
        }
        layoutCache = null;
        lastOffset = Integer.MAX_VALUE;
        resultOffset = 0;
        return false;
    }

    /** Takes an event: by default the layout is cleared while it is active. */
    public void handleEvent(LayoutEvent event) {
        if (isActive()) {
            clearLayout(0);
        }
    }

    /** Called when the layout is reset: the offsets start over. */
    public void onReset() {
        lastOffset = Integer.MAX_VALUE;
        resultOffset = 0;
    }

    /** Whether the layout can be merged into the one before it: by default when it has no items. */
    public boolean canMerge() {
        return head == null;
    }

    /** The cached form of the layout, made on first use. */
    public LayoutCache getLayoutCache() {
        if (layoutCache == null) {
            layoutCache = LayoutUtils.createCache(this, true);
        }
        return layoutCache;
    }

    /** The context of the line the layout sits in: its owner's, or its own without an owner. */
    public LineContext getContext() {
        return owner != null ? owner.getLineContext() : getLineContext();
    }

    /** The context of the layout's own line. */
    public LineContext getLineContext() {
        if (lineContext == null) {
            lineContext = new LineContext();
        }
        return lineContext;
    }

    /** The first item that is not in a marked range, or null. */
    public LayoutItem firstItem() {
        return plainFrom(head);
    }

    /** The next item after item that is not in a marked range, or null. */
    public LayoutItem nextAfter(LayoutItem item) {
        return plainFrom(item.getNext());
    }

    private static LayoutItem plainFrom(LayoutItem item) {
        while (item != null) {
            RangeMarker marker = RangeMarker.of(item);
            if (marker == null) {
                return item;
            }
            item = marker.end.getNext();
        }
        return null;
    }

    /** Places marker at position among the line's leading markers, as applied by a layout of layoutType. */
    public void applyMarker(RangeMarker marker, PositionInfo position, int layoutType) {
        marker.position = position;
        marker.layoutType = layoutType;
        marker.layout = this;
        NodeList markers = getLineContext().getLeadingMarkers(true);
        if (!markers.items.contains(marker)) {
            markers.items.add(marker);
        }
    }

    /** Places the markers of runs (its RangeMarker elements) at position among the line's trailing markers. */
    public void applyRuns(List<?> runs, PositionInfo position) {
        NodeList markers = getLineContext().getTrailingMarkers(true);
        for (Object run : runs) {
            if (run instanceof RangeMarker) {
                RangeMarker marker = (RangeMarker) run;
                marker.position = position;
                marker.layoutType = getNodeType();
                marker.layout = this;
                if (!markers.items.contains(marker)) {
                    markers.items.add(marker);
                }
            }
        }
    }

    /** The marker of the range that starts at the layout's first item, or null. */
    public RangeMarker getBoundaryPosition() {
        return head == null ? null : RangeMarker.of(head);
    }
}
