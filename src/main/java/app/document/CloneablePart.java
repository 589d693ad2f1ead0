/*
 * Carries a part's fill context, border state, style reference, fill, metadata and position, and
 * makes duplicates through copy, which starts from a field-by-field clone.
 */
package app.document;

public final class CloneablePart extends ShapeProperties
	implements Cloneable {

	public FillContext state;
	public BorderState formatting;
	public StyleRef styleRef;
	public Fill fillStyle;
	public Metadata metadata;
	public int position;

	/**
	 * Returns a clone of this part.
	 */
	public final CloneablePart copy() {
		CloneablePart c;
		try {
			c = (CloneablePart)clone();
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		// The clone still points at this part's objects, so each non-null one is replaced by its
		// own copy; state stays shared.
		if (formatting != null) { c.formatting = formatting.copy(); }
		if (metadata != null) { c.metadata  = metadata.copy(); }
		if (styleRef != null) { c.styleRef  = styleRef.copy(); }
		if (fillStyle != null) { c.fillStyle = fillStyle.copy(); }
		c.field = resolveField();
		return c;
	}

	public CloneablePart(FillContext state) {
		super(1);
		this.state = state;
	}
}
