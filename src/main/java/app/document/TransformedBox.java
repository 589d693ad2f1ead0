/*
 * Holds a box as top-left offset, size, an orientation code and a rotation in transform, and
 * passes points packed into a long through BitPacker. buildTransform moves the center to the
 * origin, flips, rotates and moves it back. toRotatedMatrix puts that transform together with the
 * offset translation. scale resizes the box about its center. Scale factors are fixed at 1 here,
 * and subclasses may override them.
 */
package app.document;

import app.core.BitPacker;
import app.core.DoubleCompare;
import app.core.GradientMapper;
import app.core.FloatRect;

public class TransformedBox {

	public double offsetX;
	public double offsetY;
	public double width;
	public double height;
	public int orientation;
	public Dimension transform;
	public boolean hidden;

	/**
	 * Zero until something assigns it; getPivot uses half the width and height while BitPacker
	 * reports it unset.
	 */
	public long cachedPivot = 0;

	static {
		// The ShapeRegistry instance is created only for the effects of its creation when this
		// class loads, and is then discarded.
		new ShapeRegistry();
	}

	public TransformedBox() {
		this.orientation = 0;
		this.transform = new Dimension();
	}

	public final boolean sameAs(final TransformedBox other) {
		// Compares with a tolerance and compares the transform only by its angle.
		return other.orientation == this.orientation && other.hidden == this.hidden
				&& DoubleCompare.nearlyEqual(other.height, this.height)
				&& DoubleCompare.nearlyEqual(other.transform.angle, this.transform.angle)
				&& DoubleCompare.nearlyEqual(other.width, this.width)
				&& DoubleCompare.nearlyEqual(other.offsetX, this.offsetX)
				&& DoubleCompare.nearlyEqual(other.offsetY, this.offsetY);
	}

	public void translate(float x, float y) {
		offsetX += x;
		offsetY += y;
	}

	public final long getCenter() {
		return BitPacker.pack((float) (offsetX + (width / 2)),
				(float) (offsetY + (height / 2)));
	}

	public final void copyTo(TransformedBox box) {
		box.orientation = this.orientation;
		box.height = this.height;
		// Copies the reference, so the copy and the source share one transform object.
		box.transform = this.transform;
		box.hidden = this.hidden;
		box.width = this.width;
		box.offsetX = this.offsetX;
		box.offsetY = this.offsetY;
	}

	public final void setCenter(long position) {
		// Writes the packed point into offsetX and offsetY, with the low 32 bits holding X as
		// float bits, as getOffset packs them.
		offsetX = Float.intBitsToFloat((int) position);
		offsetY = BitPacker.unpackY(position);
	}

	public float getScaleX() {
		return 1.0f;
	}

	public float getScaleY() {
		return 1.0f;
	}

	public TransformedBox copy() {
		TransformedBox box2 = new TransformedBox();
		copyTo(box2);
		return box2;
	}

	public GradientMapper toMatrix() {
		return new GradientMapper(1.0f, 0.0f, 0.0f, 1.0f, (float) offsetX, (float) offsetY);
	}

	public GradientMapper toRotatedMatrix() {
		GradientMapper result = toMatrix();
		result.multiply(buildTransform(), 1);
		return result;
	}

	public final long getPivot() {
		if (BitPacker.isUnset(cachedPivot))
			return BitPacker.pack((float) (width / 2), (float) (height / 2));
		return cachedPivot;
	}

	public final long getOffset() {
		return BitPacker.pack((float) offsetX, (float) offsetY);
	}

	public final GradientMapper buildTransform() {
		GradientMapper matrix = new GradientMapper();
		long center = this.getCenter();
		int mx = (int) center;
		// Moves the center to the origin, flips per orientation (1 flips X, 2 flips Y, 3 flips
		// both, 0 neither), rotates by the transform's degrees, and moves back. For example, a 10
		// by 4 box at (0,0) turns about (5,2).
		matrix.translate(-Float.intBitsToFloat(mx), -BitPacker.unpackY(center), 1);
		final int orient = this.orientation;
		matrix.scale((orient == 1 || orient == 3) ? -1.0f : 1.0f,
				(orient == 2 || orient == 3) ? -1.0f : 1.0f, 1);
		matrix.rotate((float) this.transform.toDegrees(), 1);
		matrix.translate(Float.intBitsToFloat(mx), BitPacker.unpackY(center), 1);
		return matrix;
	}

	public final FloatRect getBounds() {
		return new FloatRect((float) offsetX, (float) offsetY, (float) width, (float) height);
	}

	/**
	 * Scales this TransformedBox object about its center.
	 */
	public void scale(double scx, double scy) {
		// The offset is scaled about the center, so the center stays fixed. For example, a 10 by 4
		// box at (0,0) scaled by 2 has center (5,2), moves to (-5,-2), becomes 20 by 8, and keeps
		// center (5,2).
		GradientMapper mat = new GradientMapper();
		long center = getCenter();
		int mx = (int) center;
		mat.translate(-Float.intBitsToFloat(mx), -BitPacker.unpackY(center), 1);
		mat.scale((float) scx, (float) scy, 1);
		mat.translate(Float.intBitsToFloat(mx), BitPacker.unpackY(center), 1);
		setCenter(mat.transformPoint(getOffset()));
		this.width *= scx;
		this.height *= scy;
	}
}
