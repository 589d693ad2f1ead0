/*
 * Holds the margins, spacing and tab stops of one paragraph layout, and measures widths along a
 * line up to a cursor. The constructor copies the paragraph's metrics once. The type tests and
 * measureWidth read cursorRange, which must be set before they are called.
 */
package app.document;

public final class LineMeasure
{
    public UpdateHandler writer;
    public int firstLine;
    public int spacingAfter;
    public TabStops tabs;
    public boolean inTable;
    public int rightIndent;
    public int leftIndent;
    public ShapeHandle cursorRange;
    public int topMargin;
    public int tabCount;
    public int leftMargin;
    public int flags;
    public boolean isBidi;
    public ParagraphLayout paragraph;
    
    public LineMeasure(final ParagraphLayout paragraph) {
        this.paragraph = paragraph;
        // For a container of type 21577 only the paragraph is kept; margins, spacing and tabs keep
        // their zero or null defaults.
        if (this.paragraph.element.getContainer(false, false).getType() == 21577) {
            return;
        }
        this.leftMargin = this.paragraph.getLeftMargin();
        this.topMargin = this.paragraph.getTopMargin();
        // Only with auto spacing is a negative top margin clamped to zero and spacingAfter read;
        // otherwise spacingAfter stays 0.
        if (this.isAutoSpaced()) {
            this.topMargin = Math.max(0, this.topMargin);
            this.spacingAfter = this.paragraph.getSpacingAfter();
        }
        this.tabs = TabStops.fromFormat(paragraph.getFormat());
    }
    
    public final boolean isAutoSpaced() {
        return this.paragraph.getFormat().isAutoSpacing();
    }
    
    /**
     * A negative spacing after adds nothing: leftMargin 100 with spacingAfter -20 gives 100.
     */
    public final int totalSpace() {
        return this.leftMargin + Math.max(0, this.spacingAfter);
    }
    
    public final boolean isSymbolFont() {
        // Masks the node type with 0x1C00. A masked value of 1024 or 3072 counts, and so does a
        // node of type 10754 that reports itself as a symbol.
        final int n = this.cursorRange.getNode().getType() & 0x1C00;
        return n == 1024 || n == 3072 || (this.cursorRange.getNode().getType() == 10754 && this.cursorRange.getNode().isSymbol());
    }
    
    public final boolean isHyphenCharacter() {
        return 9217 == this.cursorRange.getNode().getType() && this.cursorRange.getChar() == '-';
    }
    
    // Sums the widths of the nodes from the handle's position up to the cursor.
    public final int measureWidth(final ShapeHandle shapeHandle) {
        // The handle is advanced in place, so the caller's handle is moved along. An inline node's
        // width stays in pending and counts only if the walk returns before the next node
        // overwrites it.
        int total = 0;
        int pending = 0;
        while (true) {
            final LayoutNode node = shapeHandle.getNode();
            final boolean atCursor = node == this.cursorRange.getNode();
            // When the handle is on the cursor node and the cursor offset is 0, nothing on that
            // node is measured and the loop returns at once.
            if (!atCursor || this.cursorRange.getOffset() != 0) {
                final TextRunNode run = (TextRunNode) (TextRunNode.class.isInstance(node) ? node : null);
                if (run != null) {
                    final int start = shapeHandle.getOffset();
                    shapeHandle.moveToEnd(node);
                    // On the cursor's run, measuring stops one character before the cursor offset:
                    // start 0 and cursor offset 5 give end 4 and count 5.
                    final int end = atCursor ? (this.cursorRange.getOffset() - 1) : shapeHandle.getOffset();
                    final int count = end - start + 1;
                    if (count < 0) {
                        pending = 0;
                    }
                    else if (start == 0 && count == run.getLength()) {
                        pending = run.getWidth();
                    }
                    else {
                        final int charWidth = run.getRangeWidth(run.getShaper().shapeRange(run, start, end), count);
                        final int charOffset = run.getEdgeWidth(start);
                        pending = run.getEdgeWidth(end) + charOffset + charWidth;
                    }
                    total += pending;
                    pending = 0;
                }
                else {
                    pending = shapeHandle.getWidth();
                    if (!(node instanceof InlineNode)) {
                        // On the cursor node, a non-inline width counts only if the handle's
                        // offset is still before the cursor's.
                        if (!atCursor || shapeHandle.getOffset() < this.cursorRange.getOffset()) {
                            total += pending;
                        }
                        pending = 0;
                    }
                }
                shapeHandle.next();
                if (!atCursor) {
                    continue;
                }
            }
            return total + pending;
        }
    }
}
