package app.core;

/**
 * Measures the bounds of a glyph node's outline: with or without the node's effects, and from
 * the curves themselves (flattened) or from their control points.
 */
public class BoundsCalculator {
    /** Whether the points go through the node's effects first. */
    public final boolean applyEffects;
    /** Whether curves are measured along their path rather than by their control points. */
    public final boolean flattenCurves;

    public BoundsCalculator(boolean applyEffects, boolean flattenCurves) {
        this.applyEffects = applyEffects;
        this.flattenCurves = flattenCurves;
    }

    /** The smallest rectangle around the node's points; an empty outline gives an empty one. */
    public FloatRect getBounds(GlyphNode node) {
        LongList points = new LongList();
        for (PathCommand figure : node.outline.figures) {
            if (flattenCurves) {
                LongList flat = figure.flatten();
                for (int i = 0; i < flat.size; i++) {
                    points.add(flat.get(i));
                }
                continue;
            }
            for (Object segment : figure.segments) {
                if (segment instanceof PointEntry) {
                    LongList p = ((PointEntry) segment).points;
                    for (int i = 0; i < p.size; i++) {
                        points.add(p.get(i));
                    }
                } else if (segment instanceof Points4) {
                    Points4 curve = (Points4) segment;
                    points.add(curve.p0);
                    points.add(curve.p1);
                    points.add(curve.p2);
                    points.add(curve.p3);
                } else {
                    for (Points4 curve : ((ArcSegment) segment).toCurves()) {
                        points.add(curve.p0);
                        points.add(curve.p1);
                        points.add(curve.p2);
                        points.add(curve.p3);
                    }
                }
            }
        }
        if (points.size == 0) {
            return new FloatRect();
        }
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (int i = 0; i < points.size; i++) {
            long p = applyEffects ? node.effects.apply(points.get(i)) : points.get(i);
            float x = Float.intBitsToFloat((int) p);
            float y = BitPacker.getY(p);
            left = Math.min(left, x);
            top = Math.min(top, y);
            right = Math.max(right, x);
            bottom = Math.max(bottom, y);
        }
        return FloatRect.fromLTRB(left, top, right, bottom);
    }
}
