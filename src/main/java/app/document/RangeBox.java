package app.document;

import j.SurfaceVisitor;

/**
 * Represents a range in a text span. 
 */
public final class RangeBox extends ShapeExporter {
	/**
	 * Packs two 32-bit values: the low half is subtracted from start positions and the high half
	 * from end positions.
	 */
	public long startOffset = 0;
	
	public int rangeLength;
	
	public RangeBox(TextSpan span, long offset, int length) {
		super(span);
		
		startOffset = offset;
		rangeLength = length;
	}
	
	public static void writeRange(SurfaceVisitor t, TimedEvent range) {
		ShapeExporter point = new ShapeExporter(range);
		
		// Values are scaled by 1/1000; for example, 2500 becomes 2.5.
		point.setY(range.getTimeMillis() / 1000F);
		
		// Siblings are exported between f0 and b0, so both calls must stay around
		// them.
		t.f0(point);
		
		ShapeExporter.exportSiblings(t, range.span);
		
		t.b0(point);
	}
	
	public static void writeRangeTree(SurfaceVisitor t, RangeTree tree) {
		// A null or empty tree writes nothing, not even the label calls.
		if ((tree == null) || tree.isEmpty()) {
			return;
		}
		
		ShapeExporter impl = new ShapeExporter(tree);
		
		impl.setY(tree.getTimeMillis() / 1000F);
		
		t.f0(impl);
		writeRange(t, tree.getFirstEvent());
		
		RangeNode n = (RangeNode)tree.head;
		
		while (n != null) {
			writeRange(t, n);
			
			n = (RangeNode)n.getNext();
		}
		
		// The last event is written only when it is a span; the first event is always written.
		if ((tree.getLastEvent() != null) && tree.getLastEvent().isSpan()) {
			writeRange(t, tree.getLastEvent());
		}
		
		t.b0(impl);
	}
	
	public final int getTextBeginOffset() {
		LineLayout span = (LineLayout)state;
		
		if (span.isDeleted() ||
			span.isEmptyLine() ||
			!((LayoutData)((LayoutHolder)span.layoutHolder).data).enabled) {
			
			// Integer.MIN_VALUE marks deleted, empty or disabled lines.
			return Integer.MIN_VALUE;
		}
		
		// (int) keeps the low 32 bits of startOffset. For example, for (5L << 32) | 3 it subtracts
		// 3 here and 5 in getEndOffset.
		int rtl = span.getStartPosition() - (int)startOffset;
		int halfLevel = ((LayoutData)((LayoutHolder)span.layoutHolder).data).offsets[((LineLayout)span.parent).getLevel()] / 2;
		
		return (span.isRightToLeft() ? rtl + span.getLength() + halfLevel :
			rtl - halfLevel);
	}
	
	/**
	 * Writes this range, its siblings and its start and end trees to the target.
	 */
	@Override
	public final void emit(SurfaceVisitor t) {
		LineLayout span = (LineLayout)state;
		
		t.f0(this);
		
		ShapeExporter.exportSiblings(t, span.span);
		
		writeRangeTree(t, span.startTree);
		writeRangeTree(t, span.endTree);
		
		t.b0(this);
	}
	
	/**
	 * Returns the start position relative to the low part of the offset, divided by 1000.
	 */
	@Override
	public final float getX() {
		return (((TextSpan)state).getStartPosition() - (int)startOffset) / 1000F;
	}
	
	/**
	 * Returns the end offset divided by 1000.
	 */
	@Override
	public final float getY() {
		return getEndOffset() / 1000F;
	}
	
	public final int getEndOffset() {
		return ((TextSpan)state).getEndPosition() - (int)(startOffset >> 32);
	}
}
