package app.document;

import java.util.Objects;

/**
 * Stores the cell's width and depth. 
 *
 */
public final class CellWidth {

	public TextRange width;

	/**
	 * The number of merged cells. A non-positive value is replaced
	 * in the constructor by 1 when the width is positive.
	 */
	public int depth;

	public app.core.Measure extent;

	public boolean isVertical;

	public CellWidth(LayoutNode cell) {
		this.extent = new app.core.Measure(3, null);
		// A merge type of 2 marks the cell as vertical.
		isVertical = cell.properties.getMergeType() == 2;
		// Round to non-negative
		this.width = clampWidth(cell.properties.getWidth());
		// The extent is the larger of indent plus spacing and the mean of the two properties, plus
		// 20. For example, 100 against (60+80)/2=70 gives 120.
		this.extent.set(Math.max(
				NodeUtils.getIndent(cell) + NodeUtils.getSpacing(cell),
				(NodeUtils.getIntProperty(cell, 3120) +
				NodeUtils.getIntProperty(cell, 3140)) / 2) + 20);
		this.setDepth(cell.properties.getSpan());
	}
	
	public CellWidth(int depth, TextRange width) {
		Objects.requireNonNull(width, "width");
		this.width = clampWidth(width);
		this.setDepth(depth);
		// This tests the caller's width, not the clamped one. For example, depth 0 with a width of
		// 5 becomes depth 1.
		if (width.amount > 0 && depth <= 0)
			this.setDepth(1);
	}
	
	/**
	 * Converts to non-negative. A specified zero width becomes 1.
	 */
	public static TextRange clampWidth(TextRange value) {
		// The short cast is applied before clamping. For example, -3 gives 0, and a specified 0
		// gives 1.
		short newValue = (short)value.amount;
		if (newValue < 0) {
			newValue = 0;
		}
		if (value.isSpecified() && newValue == 0) {
			newValue = 1;
		}
		// When nothing changed, the same instance is returned, not a copy.
		if (newValue == value.amount) {
			return value;
		}
		return new TextRange(value.unit, newValue);
	}

	public final void setDepth(int value) {
		// Zero is allowed; only negative depths throw.
		if (value < 0) {
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
		}
		this.depth = value;
	}	
	
	@Override
	public final boolean equals(Object value) {
		if (app.core.Utils.same(null, value))
			return false;
		if (app.core.Utils.same(this, value))
			return true;
		// Only exact CellWidth instances compare equal.
		if (value.getClass() != CellWidth.class)
			return false;
		final CellWidth other = (CellWidth)value;
		return app.core.Utils.equal(width, other.width) &&
				depth == other.depth &&
				app.core.Utils.equal(this.extent, other.extent);
	}

	@Override
	public final int hashCode() {
		return (((this.width != null
				? this.width.hashCode() : 0) * 397)
				^ this.depth) * 397 ^ (this.extent != null ? this.extent.hashCode() : 0);
	}
	
	/**
	 *  Returns the width value when it is specified, otherwise 0.
	 */
	public final int getWidthValue() {
		return this.width.isSpecified() ? width.amount : 0;
	}
}
