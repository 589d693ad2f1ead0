/*
 * Inline layout box that maps an offset to a layout item. layoutAt picks the host item for the
 * offset, stores it in resultNode, computes resultOffset, and trims the leading and trailing
 * marker lists of the line context. clearLayout drops resultNode, and handleEvent routes marker,
 * run-list and refresh events to the line context. getLayoutCache lazily builds a cache entry
 * whose path is a rectangle resolved at lastOffset.
 */
package app.document;

import app.core.BoxStyle;
import app.core.CacheEntry;
import app.core.LayoutCache;
import app.core.PathIterable;
import app.core.PrintUtils;
import java.util.ArrayList;
import java.util.Iterator;

public class InlineLayout extends BaseLayout {
    /**
     * Pairs an item with an offset: where a plain item begins, or, for a boundary slot, where a
     * marked range ends.
     */
    public static final class Slot {
        public LayoutItem node;
        public boolean boundary;
        public int offset;

        public Slot(LayoutItem item, int itemOffset, boolean isBoundary) {
            node = item;
            offset = itemOffset;
            boundary = isBoundary;
        }
    }

    /**
     * Set at the end of layoutAt and cleared by clearLayout; hasResult reports whether it is
     * present.
     */
    public LayoutItem resultNode;

    @Override
    public final BoxStyle resolveStyle() {
        // Uses the base style and falls back to the owner's source style when that is null.
        BoxStyle style = super.resolveStyle();
        if (style == null)
            style = ((LayoutOwner) getOwner()).source;
        return style;
    }

    @Override
    public final boolean clearLayout(int flags) {
        // When the base reports true, the method stops without touching resultNode. Flag bit 0x2
        // also clears the line context.
        if (super.clearLayout(flags))
            return true;
        resultNode = null;
        if ((flags & 0x2) != 0)
            getLineContext().clearLayout(flags);
        return false;
    }

    public final void layoutAt(int offset) {
        LayoutMetrics metrics = (LayoutMetrics) ((LayoutOwner) getOwner()).getSection().metrics;
        int extent = metrics.extent;
        // The inset is the leading one for the default layout and the trailing one otherwise;
        // shiftedOffset adds it to the offset.
        int inset = ((LayoutOwner) getOwner()).isDefaultLayout() ? metrics.leadingInset : metrics.trailingInset;
        int shiftedOffset = offset + inset;
        boolean contextEmpty = getContext().isEmpty();

        LayoutItem host = null;

        // Builds slots when the context is not empty. Each plain item gives a slot at its own
        // offset. A range marker that follows a plain item gives one boundary slot at that item's
        // offset plus the widths from the marker's start part through its end part. For example, a
        // plain item at 10 followed by a marker over parts of widths 4 and 6 gives a boundary slot
        // at 20. A marker before any plain item adds nothing.
        if (!contextEmpty) {
            ArrayList<Slot> list = new ArrayList<Slot>();
            int nodeStart = -1;
            for (LayoutItem item = head; item != null; item = item.getNext()) {
                RangeMarker marker = RangeMarker.of(item);
                if (marker == null) {
                    list.add(new Slot(item, nodeStart = item.getOffset(), false));
                    list.size();
                    continue;
                }

                if (nodeStart >= 0) {
                    LayoutItem part = marker.start;
                    int width = 0;
                    do {
                        width += part.getWidth();
                        if (part == marker.end)
                            break;
                        part = part.getNext();
                    } while (true);
                    list.add(new Slot(marker.start, nodeStart + width, true));
                    list.size();
                }

                // continue after the whole marked range
                item = marker.end;
            }

            boolean hasBoundary = false;
            Iterator<Slot> iter = list.iterator();

            // The host is the first slot past the offset, and it is kept only if a boundary slot
            // was seen up to that point. With slots [10, boundary 20] and offset 15, the host is
            // the start of the marked range. With offset 5, slot 10 is reached before any
            // boundary, so the host is dropped.
            while (iter.hasNext()) {
                Slot value = iter.next();
                hasBoundary |= value.boundary;
                if (value.offset > offset) {
                    host = value.node;
                    break;
                }
            }

            if (!hasBoundary)
                host = null;
        }

        // When lastOffset is already at or before the offset, the method returns early and keeps
        // the earlier result. Otherwise it walks items from firstItem while they start at or
        // before the offset, leaving lastOffset at the last such start and host at the first item
        // past it, or null.
        if (host == null) {
            if (lastOffset <= offset)
                return;
            host = firstItem();
            lastOffset = host.getOffset();
            boolean unchanged = true;

            for (; host != null && host.getOffset() <= offset; host = nextAfter(host)) {
                lastOffset = host.getOffset();
                unchanged = false;
            }

            // No item starts at or before the offset: a first inline head resets to offset 0, and
            // a head of type 8 moves on to its next item.
            if (unchanged) {
                if (LayoutUtils.isFirstInline(head)) {
                    lastOffset = 0;
                    host = firstItem();
                } else if (head.getNodeType() == 8) {
                    if (!getContext().isEmpty()) {
                        head.getOffset();
                        offset = lastOffset;
                        host = head.getNext();
                    } else {
                        host = null;
                    }
                }
            } else {
                // A text leaf past the offset is measured over the remaining distance only when
                // the context is empty, the leaf cannot split, or the leaf fits in that distance.
                // The measuring flag is set only during the measure call. A positive measure
                // advances lastOffset and moves the host to the leaf's trimmed target.
                TextLeaf leaf = host instanceof TextLeaf ? (TextLeaf) host : null;
                if (leaf != null) {
                    int remaining = offset - lastOffset;
                    int measured = -1;
                    if (getContext().isEmpty() || !leaf.isSplittable() || leaf.getLength() <= remaining) {
                        measuring = true;
                        measured = LayoutUtils.measure(leaf, remaining);
                        measuring = false;
                    }

                    if (measured > 0) {
                        lastOffset += measured;
                        LayoutUtils.trimLeading((TextLeaf) leaf.target);
                        host = (TextLeaf) leaf.target;
                    }
                }
            }
        }

        // For non-default layouts this is measured from the far edge; for example, extent 500,
        // offset 120, lastOffset 100 and inset 10 give 390.
        resultOffset = ((LayoutOwner) getOwner()).isDefaultLayout()
                ? Math.min(shiftedOffset, inset)
                : extent - Math.min(offset, lastOffset) - inset;
        if (host != null) {
            LineContext lineContext = getLineContext();
            PositionInfo position = lineContext.getPosition(false);
            NodeList[] markerLists = new NodeList[] { lineContext.getLeadingMarkers(false),
                    lineContext.getTrailingMarkers(false) };
            // For each marker list, finds the first marker whose start reaches the run when
            // walking backwards; each walk is bounded by the previous marker's start, and markers
            // of kind 25604 are first moved past via skipMarker. The found marker's node is added
            // again at the line position, and every marker before it is released. When none is
            // found, all markers are released.
            for (int listIndex = 0; listIndex < 2; listIndex++) {
                NodeList markers = markerLists[listIndex];
                if (markers != null) {
                    RunNode run = (RunNode) host;
                    LayoutItem previousStart = null;
                    int index;
                    for (index = 0; index < markers.items.size(); index++) {
                        RangeMarker marker = markers.items.get(index);
                        LayoutItem markerStart = marker.start;
                        markerStart.prepare();
                        if (marker.getKind() == 25604)
                            markerStart = markerStart.skipMarker();
                        // stop at the first marker that lies before the run
                        boolean found = false;
                        for (LayoutItem cursor = markerStart; cursor != null
                                && cursor != previousStart; cursor = cursor.getPrevious()) {
                            if (cursor == run) {
                                found = true;
                                break;
                            }
                        }
                        if (found)
                            break;
                        previousStart = markerStart;
                    }
                    if (index < markers.getCount())
                        markers.addEntry(markers.get(index).node, position, false);
                    for (int released = 0; released < index; released++)
                        markers.get(released).release();
                }
            }
        }

        resultNode = host;
    }

    @Override
    public final void handleEvent(LayoutEvent event) {
        // Inactive layouts ignore events. Kind 6 requires resolveStyle to return a LineContext.
        if (!isActive())
            return;
        switch (event.kind) {
        case 4:
            RangeMarker marker = (RangeMarker) event.args[0];
            applyMarker(RangeMarker.markerFor(marker, marker.start), getLineContext().getPosition(true), 0x400);
            break;
        case 5:
            ArrayList runs = (ArrayList) event.args[0];
            applyRuns(runs, getLineContext().getPosition(true));
            break;
        case 6:
            LineRefresher.refresh((LineContext) resolveStyle());
            break;
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean canMerge() {
        return false;
    }

    public final boolean isRightToLeft() {
        return ((LayoutOwner) getOwner()).isDefaultLayout();
    }

    @Override
    public final LayoutCache getLayoutCache() {
        // Built on the first call; later calls return the same entry while the field stays
        // non-null.
        if (layoutCache == null) {
            CacheEntry entry = LayoutUtils.createCache(this, false);
            entry.path = PathIterable.fromRectangle(PrintUtils.toRectFromThousandths(LayoutUtils.resolveAt(this, lastOffset)));
            layoutCache = entry;
        }
        return layoutCache;
    }

    public final boolean hasResult() {
        return resultNode != null;
    }

    @Override
    public final int getNodeType() {
        // The same kind 0x400 is passed to applyMarker for marker events in handleEvent.
        return 0x400;
    }

}
