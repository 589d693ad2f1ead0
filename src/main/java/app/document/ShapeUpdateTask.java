/*
 * Inserts a picture from stored bytes at the field's content inside one edit span, then resizes it
 * when a width or height is given.
 */
package app.document;

import app.core.ByteSource;
import app.core.EditScope;

public final class ShapeUpdateTask extends ShapeProperties {
	
	public ShapeUpdateTask(BaseField field, ByteSource bytes, Measure width, Measure height) {
		super(field);
		target = bytes;
		offsetX = width;
		offsetY = height;
	}
	@Override public final void execute() {
		// The finally block closes this span even when inserting the picture fails.
		EditScope p = ((BaseField)field).editHistory.beginEdit();
		try {
			DocumentWriter doc = new DocumentWriter(((BaseField)field).getContext().getDocument());
			doc.moveCursorTo(((BaseField)field).getContent());
			if (target != null) { // still there?
				// Load the image:
				PictureShape newImage = doc.insertPictureFromStream(target);
				// The bytes are released as soon as the picture is read, before any sizing.
				target.release();
				// Apply the size:
				if (Measure.isSpecified(offsetX) ||
						Measure.isSpecified(offsetY))
				{
					// Each measure is resolved against the picture's current width or height, and
					// both results go to fitSize.
					Size here = newImage.getFrame().getSize();
					newImage.fitSize(
						Measure.resolve(offsetX, here.getWidth()),
						Measure.resolve(offsetY, here.getHeight()));
				}
			}
		} finally {
			((EditHistory.Scope)p).history.endEdit();
		}
	}
	
	public ByteSource target;
	public Measure offsetX;
	public Measure offsetY;
}
