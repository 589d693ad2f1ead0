/*
 * Accumulates one axis-aligned bounding rectangle over the geometry that a PathIterable passes to
 * it as a Visitor. computeBounds creates a collector, sets offset and invertY, lets the source
 * call the visit methods, and returns the shared bounds field. Closed blocks, cubic curves and
 * point entries are each reduced to a rectangle and passed through mergeBounds, which inflates it
 * by offset and unions it into bounds. List visits add nothing.
 */
package app.core;

public final class BoundsCollector
	implements Visitor	{
	/**
	 * Stays FloatRect.empty when nothing is merged, and computeBounds then returns that value.
	 */
	public FloatRect bounds;
	/**
	 * False until the first merge, so the first rectangle replaces bounds even if it is empty.
	 */
	public boolean hasBounds;
	public float offset;
	public boolean invertY;

	public BoundsCollector() {
        bounds = FloatRect.empty;
    }

	/**
	 * Gets rectangle bounds from a pathIterable object.
	 *
	 * @param pathIterable The pathIterable source.
	 */
	public static FloatRect
		computeBounds(
			final PathIterable pathIterable)	{
		final BoundsCollector visitor = new BoundsCollector();
		visitor.offset = 0.0F;
		visitor.invertY = false;
		pathIterable.accept(visitor);
		return visitor.bounds;
	}

	/**
	 * Gets rectangle bounds from a pathIterable object, each block inflated by the offset.
	 *
	 * @param pathIterable The pathIterable source.
	 * @param offset The amount by which each block is inflated.
	 */
	public static FloatRect
		computeBounds(
			final PathIterable pathIterable,
			final float offset)	{
		final BoundsCollector visitor = new BoundsCollector();
		visitor.offset = offset;
		visitor.invertY = false;
		pathIterable.accept(visitor);
		return visitor.bounds;
	}

	@Override
	public boolean
		visitBlock(
			final PathCommand geometryBlock)	{
		if (geometryBlock.closed && geometryBlock.segments.size() > 0) {
			// Only the start and end points of a closed, non-empty block count.
			this.mergeBounds(CharUtil.boundsOf(new long[] { geometryBlock.startPoint(), geometryBlock.endPoint(true) }));
		}

		return true;
	}

	@Override
	public boolean
		visitList(
			final PathCommand segment)	{
		return true;
	}

	/**
	 * Inflates the rectangle by offset. It becomes bounds on the first call or while bounds equals
	 * FloatRect.empty; otherwise it is unioned in, and empty rectangles are skipped.
	 */
	public void
		mergeBounds(
			final FloatRect points2)	{
		float offsetX = this.offset;
		float offsetY = this.offset;
		// With invertY set, a zero-height rectangle gets no horizontal inflation and a zero-width
		// one gets no vertical inflation. For example, offset 2 and a 10 by 0 rectangle inflate by
		// 0 on x and 2 on y.
		if (this.invertY) {
			offsetX = points2.height == 0 ? 0f : offsetX;
			offsetY = points2.width == 0 ? 0f : offsetY;
		}

		final FloatRect block = FloatRect.inflate(points2, offsetX, offsetY);
		if (!this.hasBounds) {
			this.bounds = block;
			this.hasBounds = true;
		}
		else if (!FloatRect.equalsRect(this.bounds, FloatRect.empty)) {
            if (!FloatRect.equalsRect(block, FloatRect.empty)) {
                this.bounds = FloatRect.union(this.bounds, block);
            }
		}
		else {
			this.bounds = block;
        }

	}

	/**
	 * Adds the bounds of a cubic bezier curve.
	 */
	@Override
	public boolean
		visitTable(
			final Points4 geometryBlock)	{
		final CubicSolver solver = new CubicSolver(0);
		final FloatRect points2;

		if (geometryBlock == null) {
			points2 = FloatRect.empty;
		}
		else {
			final long p0 = geometryBlock.p0;
			final long p1 = geometryBlock.p1;
			final long p2 = geometryBlock.p2;
			final long p3 = geometryBlock.p3;

			// When all four control points are equal the curve is a single point, so its rectangle
			// is built at p0 and the root search is skipped.
			if (PointPacker.equalPoints(p0, p1) && PointPacker.equalPoints(p0, p2) && PointPacker.equalPoints(p0, p3)) {
				points2 = new FloatRect(p0, 0L);
			}
			else {
				// Both solveQuadratic calls add to roots and count. For x values 0, 3, 0, 0 the x
				// call solves 27t² - 36t + 9 = 0, giving t = 1/3 and t = 1.
				solver.count = 0;

				// The low 32 bits of a packed point hold the bits of its x float.
				final float x0 = Float.intBitsToFloat((int) p0);
				final float x1 = Float.intBitsToFloat((int) p1);
				final float x2 = Float.intBitsToFloat((int) p2);
				final float x3 = Float.intBitsToFloat((int) p3);
				final float y0 = PointPacker.getY(p0);
				final float y1 = PointPacker.getY(p1);
				final float y2 = PointPacker.getY(p2);
				final float y3 = PointPacker.getY(p3);

				// The roots of the derivative are the parameters of the curve's extrema on each axis.
				solver.solveQuadratic(x1 * 9.0 + (x3 * 3.0 - x2 * 9.0) - x0 * 3.0, x0 * 6.0 + (x2 * 6.0 - x1 * 12.0), x1 * 3.0 - x0 * 3.0);
				solver.solveQuadratic(y1 * 9.0 + (y3 * 3.0 - y2 * 9.0) - y0 * 3.0, y2 * 6.0 - y1 * 12.0 + y0 * 6.0, y1 * 3.0 - y0 * 3.0);

				final LongList candidates = new LongList();
				// The end points are always candidates, because an extreme of the curve can lie at
				// an end rather than at a root.
				candidates.add(p0);
				candidates.add(p3);

				for (int k = 0; k < solver.count; k++) {
					final double t = solver.roots[k];
					candidates.add(PointPacker.pack((float) CubicSolver.evaluate(x0, x1, x2, x3, t),
						(float) CubicSolver.evaluate(y0, y1, y2, y3, t)));
				}

				float minX = Float.MAX_VALUE;
				float minY = Float.MAX_VALUE;
				// -Float.MAX_VALUE is used rather than Float.MIN_VALUE, which is the smallest
				// positive float.
				float maxX = -Float.MAX_VALUE;
				float maxY = -Float.MAX_VALUE;

				for (int k = 0; k < candidates.size; k++) {
					final long point = candidates.get(k);
					final float x = Float.intBitsToFloat((int) point);
					minX = Math.min(x, minX);
					minY = Math.min(PointPacker.getY(point), minY);
					maxX = Math.max(x, maxX);
					maxY = Math.max(PointPacker.getY(point), maxY);
				}

				points2 = new FloatRect(minX, minY, maxX - minX, maxY - minY);
			}
		}

		mergeBounds(points2);
		return true;
	}

	@Override
	public boolean
		visitText(
			final PointEntry linkBlock)	{
		// The entry's points are reduced to a rectangle by CharUtil and merged like any other
		// block.
		final FloatRect points2 = CharUtil.fromPointEntry(linkBlock.points, null);
		mergeBounds(points2);
		return true;
	}
}
