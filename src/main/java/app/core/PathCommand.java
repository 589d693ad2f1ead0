package app.core;

import java.util.ArrayList;

/**
 * One connected part of a path: its segments (PointEntry, ArcSegment or Points4) in drawing
 * order, each starting where the one before ends, and whether it is closed.
 */
public class PathCommand {
    public final ArrayList<Object> segments = new ArrayList<>();
    public boolean closed;

    public void addSegment(Object segment) {
        CollectionUtils.add(segments, segment);
    }

    /** A closed figure along the edges of a rectangle. */
    public static PathCommand fromRectangle(RectangleF r) {
        PathCommand figure = new PathCommand();
        PointEntry line = new PointEntry();
        line.points.add(PointPacker.pack(r.x, r.y));
        line.points.add(PointPacker.pack(r.x + r.width, r.y));
        line.points.add(PointPacker.pack(r.x + r.width, r.y + r.height));
        line.points.add(PointPacker.pack(r.x, r.y + r.height));
        figure.addSegment(line);
        figure.closed = true;
        return figure;
    }

    public PathCommand copy() {
        PathCommand c = new PathCommand();
        c.closed = closed;
        for (Object segment : segments) {
            c.segments.add(segment instanceof PointEntry ? ((PointEntry) segment).copy() : segment);
        }
        return c;
    }

    /** The figure as points along straight lines; arcs are followed in steps of at most 5 degrees. */
    public LongList flatten() {
        LongList points = new LongList();
        for (Object segment : segments) {
            if (segment instanceof PointEntry) {
                LongList p = ((PointEntry) segment).points;
                for (int i = 0; i < p.size; i++) {
                    points.add(p.get(i));
                }
            } else if (segment instanceof Points4) {
                Points4 curve = (Points4) segment;
                for (int i = 0; i <= 16; i++) {
                    points.add(curve.pointAt(i / 16.0));
                }
            } else {
                ArcSegment arc = (ArcSegment) segment;
                int steps = Math.max(1, (int) Math.ceil(Math.abs(arc.sweepAngle) / 5f));
                for (int i = 0; i <= steps; i++) {
                    points.add(arc.pointAt(arc.startAngle + arc.sweepAngle * i / steps));
                }
            }
        }
        if (closed && points.size > 0) {
            points.add(points.get(0));
        }
        return points;
    }

    /**
     * Hands the figure to a visitor: visitList first, then each segment (lines to visitText,
     * curves and arcs as cubic curves to visitTable), then visitBlock. A visit that returns false
     * stops the walk, and walk then returns false.
     */
    public boolean walk(Visitor visitor) {
        if (!visitor.visitList(this)) {
            return false;
        }
        for (Object segment : segments) {
            if (segment instanceof PointEntry) {
                if (!visitor.visitText((PointEntry) segment)) {
                    return false;
                }
            } else if (segment instanceof Points4) {
                if (!visitor.visitTable((Points4) segment)) {
                    return false;
                }
            } else {
                for (Points4 curve : ((ArcSegment) segment).toCurves()) {
                    if (!visitor.visitTable(curve)) {
                        return false;
                    }
                }
            }
        }
        return visitor.visitBlock(this);
    }

    /** The first point of the first segment, or 0 (the origin) for a figure without segments. */
    public long startPoint() {
        if (segments.isEmpty()) {
            return 0L;
        }
        Object first = segments.get(0);
        if (first instanceof PointEntry) {
            LongList p = ((PointEntry) first).points;
            return p.size > 0 ? p.get(0) : 0L;
        }
        return first instanceof Points4 ? ((Points4) first).p0 : ((ArcSegment) first).getStartPoint();
    }

    /**
     * The last point of the last segment. With lastDrawn false a closed figure ends where it
     * starts, so its start point is returned.
     */
    public long endPoint(boolean lastDrawn) {
        if (segments.isEmpty() || (!lastDrawn && closed)) {
            return startPoint();
        }
        Object last = segments.get(segments.size() - 1);
        if (last instanceof PointEntry) {
            LongList p = ((PointEntry) last).points;
            return p.size > 0 ? p.get(p.size - 1) : 0L;
        }
        return last instanceof Points4 ? ((Points4) last).p3 : ((ArcSegment) last).getEndPoint();
    }

    /**
     * Appends cubic curves through points: the first point, then two control points and an end
     * point per curve; a short tail of fewer than three points is dropped.
     */
    public void appendBezier(LongList points) {
        for (int i = 0; i + 3 < points.size; i += 3) {
            addSegment(new Points4(points.get(i), points.get(i + 1), points.get(i + 2), points.get(i + 3)));
        }
    }

    public void appendArc(ArcSegment arc) {
        addSegment(arc);
    }

    /** Appends the segments of other, which go on from this figure's end. */
    public void append(PathCommand other) {
        for (Object segment : other.segments) {
            addSegment(segment instanceof PointEntry ? ((PointEntry) segment).copy() : segment);
        }
    }

    /**
     * Maps the figure's points by the transform, in place. Arcs become cubic curves first, since a
     * transformed arc may no longer be one of an upright ellipse.
     */
    public void transform(GradientMapper transform) {
        for (int i = 0; i < segments.size(); i++) {
            Object segment = segments.get(i);
            if (segment instanceof PointEntry) {
                LongList points = ((PointEntry) segment).points;
                for (int j = 0; j < points.size; j++) {
                    points.elements[j] = transform.transformPoint(points.elements[j]);
                }
            } else if (segment instanceof Points4) {
                segments.set(i, transformCurve((Points4) segment, transform));
            } else {
                Points4[] curves = ((ArcSegment) segment).toCurves();
                segments.remove(i);
                for (Points4 curve : curves) {
                    segments.add(i++, transformCurve(curve, transform));
                }
                i--;
            }
        }
    }

    private static Points4 transformCurve(Points4 curve, GradientMapper transform) {
        return new Points4(transform.transformPoint(curve.p0), transform.transformPoint(curve.p1),
                transform.transformPoint(curve.p2), transform.transformPoint(curve.p3));
    }

    /**
     * The figure of a GDI+ path figure: its points joined by lines, or by cubic curves where the
     * point types say so (type 3), and closed when its last point type has the close flag (0x80).
     */
    public static PathCommand from(PathData.Figure source) {
        PathCommand figure = new PathCommand();
        long[] points = source.points;
        PointEntry line = null;
        int i = 1;
        if (points.length == 1) {
            line = new PointEntry();
            line.points.add(points[0]);
            figure.addSegment(line);
        }
        while (i < points.length) {
            if ((source.types[i] & 0x7) == 3 && i + 2 < points.length) {
                figure.addSegment(new Points4(points[i - 1], points[i], points[i + 1], points[i + 2]));
                line = null;
                i += 3;
            } else {
                if (line == null) {
                    line = new PointEntry();
                    line.points.add(points[i - 1]);
                    figure.addSegment(line);
                }
                line.points.add(points[i]);
                i++;
            }
        }
        figure.closed = points.length > 0 && (source.types[points.length - 1] & 0x80) != 0;
        return figure;
    }
}
