/*
 * Walks a fragment tree as a visitor in one of two modes, chosen by the constructor. In mode 0 it
 * gathers visited elements, records, block ends, frames and tables into a list, and sets aside
 * spans whose flags meet a mask; partition uses this to split a fragment into a copy and the
 * original. In mode 1 it holds a boundary branch, a Timing and a level. On spans with one of two
 * flag values it either translates and clips placements using the transforms between that span and
 * the nearest layout above it, or wraps the span's children in a styled fragment. The fields
 * buffer and anchor change type with the mode, so each method's casts hold only in the matching
 * mode.
 */
package app.document;

import app.core.BitPacker;
import app.core.Branch;
import app.core.BlockEnd;
import app.core.Element;
import app.core.Fragment;
import app.core.FunctionTable;
import app.core.FrameData;
import app.core.ListUtils;
import app.core.PathIterable;
import app.core.PathNode;
import app.core.FloatRect;
import app.core.Record;
import app.core.Span;
import app.core.Table;
import app.core.TransformWrapper;
import app.core.Wrapper;
import java.util.ArrayList;
import java.util.Objects;

public final class NodeCollector extends FunctionTable {

    /**
     * 0 for the collecting constructor and 1 for the transform one; the handlers and acceptSpan
     * switch on it.
     */
    public final int mode;

    /**
     * In mode 0, the list of every element, record, block end, frame and table visited; in mode 1,
     * the Timing that applyOffset compares with the frame's own.
     */
    public Object buffer;
    /**
     * In mode 0, the list of spans matched by level; in mode 1, the branch where upward searches
     * stop.
     */
    public Object anchor;
    /**
     * In mode 0, the bit mask tested against span.flags; in mode 1, the value isEligible compares
     * against 12 and 15.
     */
    public int level;

    public NodeCollector(int level) {
        super(0);
        this.mode = 0;
        this.buffer = new ArrayList<Wrapper>();
        this.anchor = new ArrayList<Wrapper>();
        this.level = level;
    }

    public NodeCollector(Branch anchor, Timing buffer, int level) {
        super(0);
        this.mode = 1;
        this.anchor = anchor;
        this.buffer = buffer;
        this.level = level;
    }

    /**
     * In mode 0 the node is appended to buffer and in any other mode it is ignored; the four
     * handlers below follow the same rule.
     */
    @Override
    public void onNode(Element node) {
        switch (mode) {
            default:
                return;
            case 0:
                ListUtils.append((ArrayList) buffer, node);
                return;
        }
    }

    @Override
    public void onRecord(Record record) {
        switch (mode) {
            default:
                return;
            case 0:
                ListUtils.append((ArrayList) buffer, record);
                return;
        }
    }

    @Override
    public void onBlockEnd(BlockEnd blockEnd) {
        switch (mode) {
            default:
                return;
            case 0:
                ListUtils.append((ArrayList) buffer, blockEnd);
                return;
        }
    }

    @Override
    public void onFrame(FrameData frame) {
        switch (mode) {
            default:
                return;
            case 0:
                ListUtils.append((ArrayList) buffer, frame);
                return;
        }
    }

    @Override
    public void onTable(Table table) {
        switch (mode) {
            default:
                return;
            case 0:
                ListUtils.append((ArrayList) buffer, table);
                return;
        }
    }

    /**
     * In mode 0, a span sharing a bit with level is listed and false is returned, so its subtree
     * is not visited; all other spans return true. Mode 1 always returns true, running applyOffset
     * and then sendPending on 0x02000000 spans and restructuring 0x04000000 spans.
     */
    @Override
    public final boolean acceptSpan(Span span) {
        switch (mode) {
            default:
                int flags = span.flags;
                if (flags != 0x02000000) {
                    if (flags == 0x04000000) {
                        rebuildChildren(span);
                    }
                } else {
                    applyOffset(span);
                    sendPending(span);
                }
                return true;
            case 0:
                if ((level & span.flags) != 0) {
                    ListUtils.append((ArrayList) anchor, span);
                    return false;
                }
                return true;
        }
    }

    /**
     * Recurses up to anchor first, then applies each TransformWrapper's transform on the way back,
     * so the wrapper nearest anchor is applied first and wrapper's own transform last.
     * Non-transform wrappers pass the rect through unchanged. Example: for anchor > T1 > W > T2,
     * T1 is applied, then T2. anchor must lie on wrapper's parent chain.
     */
    public static FloatRect applyUpTo(FloatRect rect, Wrapper wrapper, Branch anchor) {
        if (wrapper == anchor) {
            return rect;
        }
        FloatRect result = applyUpTo(rect, wrapper.parent, anchor);
        TransformWrapper tf = wrapper instanceof TransformWrapper ? (TransformWrapper) wrapper : null;
        if (tf == null) {
            return result;
        }
        Objects.requireNonNull(result);
        return tf.getTransform().transformRect(result);
    }

    public static Fragment[] partition(Fragment fragment, int flags) {
        // The flags become the mask acceptSpan tests; matched spans land in reg.anchor and their
        // subtrees are skipped.
        NodeCollector reg = new NodeCollector(flags);
        fragment.accept(reg);

        Fragment[] result = new Fragment[2];

        // When no span matched, the fragment itself is the first part and the second part is null.
        if (((ArrayList) reg.anchor).size() == 0) {
            result[0] = fragment;
            result[1] = null;
            return result;
        }

        // Capture parent branches before the fragment is copied.
        Branch[] parents = new Branch[((ArrayList) reg.anchor).size()];
        // parents[i] pairs with anchor entry i, the same order the final loop relies on when
        // adding each span back.
        for (int i = 0; i < ((ArrayList) reg.anchor).size(); i++) {
            Wrapper w = (Wrapper) ((ArrayList) reg.anchor).get(i);
            parents[i] = w.parent;
            parents[i].setIndex(parents[i].children.indexOf(w));
        }

        // Copy the fragment.
        result[0] = (Fragment) fragment.copy();

        // Each collected wrapper still attached to a parent sets that parent's index to its
        // position; a wrapper missing from its parent's list (indexOf gives -1) is left alone.
        for (Wrapper w : (java.util.List<Wrapper>) reg.buffer) {
            if (w == null || w.parent == null) {
                continue;
            }
            int idx = w.parent.children.indexOf(w);
            if (idx >= 0) {
                w.parent.setIndex(idx);
            }
        }

        // Re-insert extracted wrappers into their original parents.
        for (int i = 0; i < ((ArrayList) reg.anchor).size(); i++) {
            parents[i].addChild((Wrapper) ((ArrayList) reg.anchor).get(i));
        }

        // The original fragment, with its matched spans added back, becomes the second part, while
        // result[0] holds the copy taken earlier.
        result[1] = fragment;
        return result;
    }

    /**
     * Yields a layout only when the direct parent is a Span flagged 0x02000000, the same value
     * acceptSpan sends to applyOffset and sendPending.
     */
    public static Layout findWrapper(Wrapper wrapper) {
        Branch p = wrapper.parent;
        Span span = p instanceof Span ? (Span) p : null;
        if (span == null) {
            return null;
        }
        if (span.flags != 0x02000000) {
            return null;
        }
        return span.content instanceof Layout ? (Layout) span.content : null;
    }

    /**
     * Checks each level with findWrapper while climbing, returning the nearest layout below
     * anchor, or null at anchor; the Branch cast ties this to mode 1.
     */
    public Layout findResult(Wrapper wrapper) {
        if (wrapper == (Branch) anchor) {
            return null;
        }
        Layout r = findWrapper(wrapper);
        return r != null ? r : findResult(wrapper.parent);
    }

    /**
     * Like findResult, but also returns null at a parentless wrapper. With undoTransforms, every
     * TransformWrapper from below the found layout down to wrapper itself replaces the layout with
     * a new placement. That placement's rect is mapped through the inverse transform and its flag
     * is set. If createPlacement gives something that is not a Layout, the cast yields null from
     * that level down.
     */
    public Layout resolveResult(Wrapper wrapper, boolean undoTransforms) {
        if (wrapper == (Branch) anchor) {
            return null;
        }
        if (wrapper.parent == null) {
            return null;
        }
        Layout layout = findWrapper(wrapper);
        if (layout == null) {
            layout = resolveResult(wrapper.parent, undoTransforms);
            if (undoTransforms && layout != null && wrapper instanceof TransformWrapper) {
                TransformWrapper tw = wrapper instanceof TransformWrapper ? (TransformWrapper) wrapper : null;
                Placement pp = layout.createPlacement();
                pp.rect = tw.getTransform().inverted().transformRect(pp.rect);
                pp.flag = true;
                layout = pp instanceof Layout ? (Layout) pp : null;
            }
        }
        return layout;
    }

    /**
     * Requires SectionSettings with visible borders that are neither NoBorder nor kind 3. A level
     * of 15 or more then passes and one under 12 fails. Levels 12 to 14 pass only for composite
     * borders that are row, column or cell based. Example: level 13 passes with composite
     * column-based borders and fails with non-composite ones.
     */
    public boolean isEligible(Placement placement) {
        SectionSettings sectionSettings = placement instanceof SectionSettings ? (SectionSettings) placement : null;
        if (sectionSettings == null) {
            return false;
        }
        BorderSet borderStyle = sectionSettings.getBorders();
        java.util.Objects.requireNonNull(borderStyle);
        if ((borderStyle instanceof NoBorder)) {
            return false;
        }
        if (borderStyle.getKind() == 3) {
            return false;
        }
        if (!borderStyle.isVisible()) {
            return false;
        }

        if (level >= 15) {
            return true;
        } else if (level < 12) {
            return false;
        } else {
            if (!borderStyle.isComposite()) {
                return false;
            }
            if (borderStyle.isRowBased()) {
                return true;
            }
            if (borderStyle.isColumnBased()) {
                return true;
            }
            if (borderStyle.isCellBased()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Acts only on non-composite, non-NoBorder settings; composite ones are handled by the
     * inverse-transform path in applyTransform.
     */
    public void applyOffset(Span span) {
        SectionSettings settings = span.content instanceof SectionSettings ? (SectionSettings) span.content : null;
        if (settings == null) {
            return;
        }

        BorderSet borderStyle = settings.getBorders();
        java.util.Objects.requireNonNull(borderStyle);
        if ((borderStyle instanceof NoBorder)) {
            return;
        }
        if (settings.getBorders().isComposite()) {
            return;
        }

        Object resolved = settings.owner.resolveFrame();
        Frame frame = resolved instanceof Frame ? (Frame) resolved : null;
        long offsets = 0;

        // An offset is computed only when this Timing differs from the frame's and the frame's
        // builder is a SplitBuilder; otherwise offsets stays 0 for the unset check below.
        Timing oldTiming = (Timing) buffer;
        if (oldTiming != frame.getTiming()) {
            NodeBuilder builder = frame.getBuilder();
            java.util.Objects.requireNonNull(builder);
            if ((builder instanceof SplitBuilder)) {
                // Walk the cursor chain and keep the last marker found.
                Marked marker = null;
                FrameCursor cursor = frame;
                // After each hit the walk resumes from the hit's getNext, so the loop ends holding
                // the last cursor that findNext(8) returned, or null if there was none.
                while (true) {
                    cursor = cursor.findNext(8);
                    if (cursor != null) {
                        marker = (Marked) cursor;
                        cursor = cursor.getNext();
                    }
                    if (cursor == null) {
                        break;
                    }
                }
                if (marker != null && ((Rule) marker.rule).isActive()) {
                    int left = frame.getLayoutProps().getMetrics().left;
                    int right = frame.getLayoutProps().getMetrics().right;
                    boolean cond1 = frame.isWide() || left == 2;
                    boolean cond2 = frame.isWide() || right == 3 || right == 2;
                    // The low 32 bits of the timing offsets feed vert and the high 32 bits feed
                    // horiz, each kept only under its condition and divided by 1000; a wide frame
                    // keeps both. Example: a low half of 2500 with left == 2 gives 2.5F, while
                    // right == 1 on a narrow frame zeroes horiz.
                    int vert = cond1 ? (int) oldTiming.getOffsets() : 0;
                    int horiz = cond2 ? (int) (oldTiming.getOffsets() >> 32) : 0;
                    offsets = BitPacker.pack((float) vert / 1000.0F, (float) horiz / 1000.0F);
                }
            }
        }
        if (BitPacker.isUnset(offsets)) {
            return;
        }

        TransformWrapper transformWrapper = settings.wrapper instanceof TransformWrapper ? (TransformWrapper) settings.wrapper : null;
        // The low 32 bits are read as float bits for the first translate argument, and highFloat
        // supplies the second.
        transformWrapper.getTransform().translate(Float.intBitsToFloat((int) offsets), BitPacker.highFloat(offsets), 1);
    }

    /**
     * For composite borders, the rect already inverted down the chain by resolveResult is used.
     * Otherwise the layout's rect is mapped up to anchor with applyUpTo, then into the placement's
     * wrapper space by that wrapper's inverse transform. A flagged placement keeps only the
     * intersection with its current rect.
     */
    public void applyTransform(Placement placement) {
        if (!isEligible(placement)) {
            return;
        }

        boolean undoTransforms = placement instanceof SectionSettings
                ? ((SectionSettings) placement).getBorders().isComposite() : false;

        Placement resolved = resolveResult(placement.wrapper, undoTransforms);
        if (resolved == null) {
            return;
        }

        FloatRect rect;
        if (undoTransforms) {
            rect = resolved.rect;
        } else {
            TransformWrapper downTf = placement.wrapper instanceof TransformWrapper
                    ? (TransformWrapper) placement.wrapper : null;
            FloatRect up = applyUpTo(resolved.rect, resolved.wrapper, (Branch) anchor);
            rect = downTf.getTransform().inverted().transformRect(up);
        }
        placement.setRect(placement.flag ? FloatRect.intersect(rect, placement.rect) : rect);
    }

    /**
     * Once the rect is updated, a flagged placement also turns its wrapper's path into that
     * rectangle, so in that case the wrapper must be a PathNode.
     */
    public void sendPending(Span span) {
        Placement placement = span.content instanceof Placement ? (Placement) span.content : null;
        applyTransform(placement);
        if (placement.flag) {
            PathNode pathNode = placement.wrapper instanceof PathNode ? (PathNode) placement.wrapper : null;
            pathNode.setPath(PathIterable.fromRectangle(placement.rect));
        }
    }

    /**
     * When the nearest layout below anchor has a style, the span's current children are moved
     * under one new Fragment with that style, which becomes the span's only child; otherwise the
     * span is left unchanged.
     */
    public void rebuildChildren(Span span) {
        Layout r = findResult(span);
        if (r == null || r.style == null) {
            return;
        }

        Fragment fragment = new Fragment();
        fragment.style = r.style;
        for (int i = 0; i < span.size(); i++) {
            fragment.addChild(span.get(i));
        }
        span.children.clear();
        span.addChild(fragment);
    }
}
