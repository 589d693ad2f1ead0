/*
 * Holds a document's layout, style set and shape list, and each getter creates its field on first
 * use. attachShape binds a shape's frame, frame outline and border to this state's style set
 * through style links, then appends the shape to the list. deepCopy makes a shallow clone,
 * replaces style and layout with copies, then rebuilds the shape list by copying each shape and
 * attaching the copy, so every copied shape links to the new state's style set.
 */
package app.document;

import app.core.LayoutInfo;
import app.core.ListUtils;

import java.util.ArrayList;

public final class DocumentState implements Cloneable {
	public LayoutInfo layout;
	public StyleSet style;
	public ArrayList<ShapeEntry> shapes;

	public final void attachShape(final ShapeEntry shape) {
		shape.owner = this;
		ShapeFrame frame = shape.getFrame();
		// getStyle creates the set when it is null, so all three links share one StyleSet
		// instance; assigning a new style field later leaves existing links on the old one.
		StyleSet frameStyle = getStyle();
		ShapeFrame.StyleLink frameLink = new ShapeFrame.StyleLink(frame, frameStyle);
		((BindingSlot) frame.target).binding = frameLink;
		ShapeOutline outline = shape.getFrame().getOutline();
		StyleSet outlineStyle = getStyle();
		BindingTarget outlineTarget = outline.target;
		ShapeOutline.StyleLink outlineLink = new ShapeOutline.StyleLink(shape, outlineStyle);
		((BindingSlot) outlineTarget).binding = outlineLink;
		ShapeOutline border = shape.getBorder();
		StyleSet borderStyle = getStyle();
		BindingTarget borderTarget = border.target;
		ShapeOutline.StyleLink borderLink = new ShapeOutline.StyleLink(shape, borderStyle);
		((BindingSlot) borderTarget).binding = borderLink;
		ListUtils.addItem(getShapes(), shape);
	}

	public final DocumentState deepCopy() {
		Object clone;
		try {
			clone = this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		// Until the steps below replace them, result shares style, layout and the shape list with
		// this object.
		DocumentState result = ((DocumentState) clone);
		if (this.style != null) {
			result.style = this.style.copy();
		}
		if (this.layout != null) {
			result.layout = this.layout.copy();
		}
		if (this.shapes != null) {
			// A fresh list is required: attachShape appends through getShapes, which would
			// otherwise add the copies to the list the original still uses.
			result.shapes = new ArrayList<ShapeEntry>(this.shapes.size());
			for (ShapeEntry shape : this.shapes) {
				ShapeEntry shapeCopy = shape.copy();
				result.attachShape(shapeCopy);
			}
		}
		return result;
	}

	public final ArrayList<ShapeEntry> getShapes() {
		if (shapes == null)
			shapes = new ArrayList<ShapeEntry>();
		return shapes;
	}

	public final LayoutInfo getLayout() {
		if (layout == null)
			layout = new LayoutInfo();
		return layout;
	}

	public final StyleSet getStyle() {
		if (style == null)
			style = new StyleSet();
		return style;
	}
}
