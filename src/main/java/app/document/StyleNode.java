/*
 * Walks document trees to find paragraphs at a given level, builds style entries with CSS property
 * names for a range of runs, and closes a span on an HTML writer. findLeaf steps through tables,
 * rows, cells and paragraphs in either direction. buildStyle merges background, shading and font
 * size across runs into a BorderWriter. Instances carry a kind set by the constructor, flags in
 * bits, and an owner and label whose types depend on the constructor. reset expects the owner to
 * be an HtmlWriter.
 */
package app.document;

import app.core.*;

public class StyleNode
{
    /**
     * The two constructors set kind to 5 and 2; toString returns label only for kind 1.
     */
    public final int kind;
    public boolean inherited;
    /**
     * buildStyle sets bit 0x2 when its range is uniform, and reset clears all bits.
     */
    public int bits;
    public Object label;
    public Object owner;
    
    /**
     * Returns the next paragraph, forward or backward, whose level equals level, or null when the
     * walk runs out. Tables descend into rows, rows into cells and cells into paragraphs. When a
     * level runs out of siblings, the walk climbs to the parent with ascending set, so the parent
     * moves to its own sibling instead of descending again. A starting paragraph is never
     * returned, since a paragraph always steps to a sibling first.
     */
    public static TextBlock findLeaf(DocNode node, final boolean forward, final int level, final RowNode stop) {
    outer:
        while (node != null) {
            // set while climbing back up to a parent
            boolean ascending = false;
            while (true) {
                if (node != null) {
                    final int type = node.getTypeFlag();
                    ContainerNode<DocNode> composite;
                    if (type == 8) {
                        composite = (Table)node;
                        // Entering a table goes to its first row going forward or its last row
                        // going backward.
                        if (!ascending) {
                            node = (RowNode)(forward ? composite.firstChild : composite.lastChild);
                        }
                        else {
                            node = forward ? node.getNext() : node.getPrevious();
                            if (node == null) {
                                node = composite.getParent();
                                continue;
                            }
                        }
                    }
                    else if (type == 16) {
                        final RowNode current = (RowNode)node;
                        // A linked row's own cells are never entered; the walk steps past it, and
                        // the linked-row check below searches its resolved row instead.
                        if (!ascending && !current.isLinked()) {
                            node = forward ? current.firstChild : current.lastChild;
                        }
                        else if (current != stop) {
                            node = forward ? node.getNext() : node.getPrevious();
                            if (node == null) {
                                node = (Table)current.getParent();
                                ascending = true;
                                continue;
                            }
                        }
                        else {
                            // Reaching stop while climbing, or on a linked row, ends the walk. The
                            // recursive call passes the resolved row as stop, so its search never
                            // leaves that row.
                            node = null;
                        }
                    }
                    else if (type == 32) {
                        composite = (CellNode)node;
                        if (ascending) {
                            node = forward ? node.getNext() : node.getPrevious();
                            if (node == null) {
                                node = composite.getParent();
                                continue;
                            }
                        }
                        else {
                            node = (ParagraphNode)(forward ? composite.firstChild : composite.lastChild);
                        }
                    }
                    else if (type == 64) {
                        final DocNode paragraph = (ParagraphNode)node;
                        node = forward ? node.getNext() : node.getPrevious();
                        if (node == null) {
                            node = (CellNode)paragraph.getParent();
                            // ascending makes the cell step to its sibling rather than back into
                            // its paragraphs. The continue outer below clears it again once a node
                            // is reached by stepping down or sideways.
                            ascending = true;
                            continue;
                        }
                    }
                    else {
                        node = null;
                    }
                }
                final RowNode row = RowNode.class.isInstance(node) ? (RowNode)node : null;
                // Rows linked in mode 2 or 3 are searched through their resolved row. If that
                // search finds nothing, the row itself is stepped over on the next pass.
                if (row != null && row.isLinked() && (((RowOwner)row.owner).getMode() == 2 || ((RowOwner)row.owner).getMode() == 3)) {
                    final RowNode linked = RowLinks.resolve(row);
                    final TextBlock found = findLeaf(linked, forward, level, linked);
                    if (found != null) {
                        return found;
                    }
                }
                // Only paragraphs at the requested level end the walk. Every other node, including
                // paragraphs at other levels, goes round the outer loop with ascending cleared.
                if (node instanceof ParagraphNode && ((ParagraphNode)node).getLevel() == level) {
                    break outer;
                }
                continue outer;
            }
        }
        return (TextBlock)node;
    }
    
    /**
     * Scans the nodes of the range from runElement to runElement2, checks that every run shares
     * the first run's background and shading, and keeps the largest font size. A uniform range
     * sets bit 0x2 and adds background-color when the first background is not empty, or the
     * shading otherwise. font-size always gets the maximum: for example, runs of sizes 10, 12 and
     * 11 give 12, passed with unit argument 4.
     */
    public BorderWriter buildStyle(final RunElement runElement, final RunElement runElement2) {
        final double size = runElement.getLayoutHelper().getSize();
        final NodeRange range = new NodeRange(runElement, true, runElement2, true);
        final NodeRangeIterator iterator = new NodeRangeIterator(range);
        boolean uniform = true;
        // Starting at the first run's size means a range with no other runs still reports that
        // size.
        double max = size;
        while (iterator.hasNext()) {
            final DocNode item = iterator.nextNode();
            final RunElement runElement3 = RunElement.class.isInstance(item) ? (RunElement)item : null;
            if (runElement3 != null) {
                // Once one run differs, uniform stays false and the && skips the remaining
                // comparisons.
                uniform = (uniform && runElement3.getLayoutHelper().getBackground().equals(runElement.getLayoutHelper().getBackground()) && runElement3.getLayoutHelper().getShading().matches(runElement.getLayoutHelper().getShading()));
                max = Math.max(runElement3.getLayoutHelper().getSize(), max);
            }
        }
        if (uniform) {
            this.bits |= 0x2;
        }
        final BorderWriter list = new BorderWriter();
        // The first run's attributes are converted before any background entry, with inherited
        // passed through.
        StyleConverter.apply(runElement.getLayoutHelper().getAttributes(), list, this.inherited);
        if (uniform) {
            final boolean empty = runElement.getLayoutHelper().getBackground().isEmpty();
            final FontSettings helper = runElement.getLayoutHelper();
            if (!empty) {
                list.putColor("background-color", helper.getBackground());
            }
            else {
                ShadingConverter.apply(helper.getShading(), list);
            }
        }
        list.putLength("font-size", max, 4);
        return list;
    }
    
    /**
     * Passes the open element's name and "span" to Nls.checkName before closing that element on
     * the owning HtmlWriter's handle, then clears bits and label.
     */
    public void reset() {
        final ShapeHandle handle = ((HtmlWriter)this.owner).handle;
        Nls.checkName(((ElementInfo)handle.element).name, "span");
        handle.closeElement();
        this.bits = 0;
        this.label = null;
    }
    
    @Override
    public String toString() {
        // Kind 1 returns its label as a string; every other kind uses the Object representation.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: {
                return (String)this.label;
            }
        }
    }
    
    /**
     * Kind 5 node owned by a writer; reset casts this owner to HtmlWriter.
     */
    public StyleNode(final WriterBase owner, final boolean inherited) {
        this.kind = 5;
        this.owner = owner;
        this.inherited = inherited;
    }
    
    /**
     * Kind 2 node keeping both markers and the initial bits.
     */
    public StyleNode(final boolean inherited, final int bits, final Marker owner, final Marker label) {
        this.kind = 2;
        this.inherited = inherited;
        this.bits = bits;
        this.owner = owner;
        this.label = label;
    }
}
