package app.core;

/**
 * Makes the drawn outline of a glyph at a font size.
 */
public final class GlyphFactory {
    private GlyphFactory() {
    }

    /**
     * The glyph's outline scaled from font units to size points, with y turned to point down, so
     * the baseline lies at y 0 and ascenders above it at negative y. A missing glyph (null) gives
     * an empty outline.
     */
    public static PathIterable create(GlyphData glyph, float size) {
        PathIterable path = new PathIterable();
        if (glyph == null) {
            return path;
        }
        float scale = size / glyph.unitsPerEm;
        GradientMapper toPoints = new GradientMapper(scale, 0f, 0f, -scale, 0f, 0f);
        path.fillRule = glyph.outline.fillRule;
        for (PathCommand figure : glyph.outline.figures) {
            PathCommand mapped = new PathCommand();
            mapped.closed = figure.closed;
            for (Object segment : figure.segments) {
                if (segment instanceof PointEntry) {
                    LongList points = ((PointEntry) segment).points;
                    PointEntry line = new PointEntry();
                    for (int i = 0; i < points.size; i++) {
                        line.points.add(toPoints.transformPoint(points.get(i)));
                    }
                    mapped.addSegment(line);
                } else if (segment instanceof Points4) {
                    mapped.addSegment(map((Points4) segment, toPoints));
                } else {
                    // Arcs go as curves: turning y over would reverse their sweep.
                    for (Points4 curve : ((ArcSegment) segment).toCurves()) {
                        mapped.addSegment(map(curve, toPoints));
                    }
                }
            }
            path.figures.add(mapped);
        }
        return path;
    }

    private static Points4 map(Points4 curve, GradientMapper transform) {
        return new Points4(transform.transformPoint(curve.p0), transform.transformPoint(curve.p1),
                transform.transformPoint(curve.p2), transform.transformPoint(curve.p3));
    }
}
