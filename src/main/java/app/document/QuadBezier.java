/*
 * Represents a quadratic curve path segment with two points. It can serialize itself as an
 * a:quadBezTo element, deep-copy itself, and convert its points into an encoded segment.
 */
package app.document;

import app.core.ListUtils;
import app.core.PathCommand;
import app.core.Points4;

/**
 * Quadratic Bezier command.
 */
public final class QuadBezier implements PathSegment, Cloneable {
    public PathPoint controlPoint1;
    public PathPoint controlPoint2;

    @Override
    public final void writeTo(final XmlWriter writer) {
        writer.startElement("a:quadBezTo");
        writer.writePoint(controlPoint1);
        writer.writePoint(controlPoint2);
        writer.endElement(false);
    }

    @Override
    public final PathSegment copy() {
        QuadBezier copy;
        try {
            copy = (QuadBezier) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        if (controlPoint1 != null)
        {
            copy.controlPoint1 = controlPoint1.copy();
        }
        if (controlPoint2 != null)
        {
            copy.controlPoint2 = controlPoint2.copy();
        }

        return copy;
    }

    @Override
    public final void advance(final PathState state, final PathCommand command) {
        // The cast requires the state to be a PathCursor. Any other PathState throws
        // ClassCastException.
        final PathCursor cursor = (PathCursor) state;
        final long encoded1 = cursor.encode(controlPoint1);
        final long encoded2 = cursor.encode(controlPoint2);
        // The segment runs from the cursor's current position through both encoded points. The
        // second point then becomes the current position for the next segment.
        final Points4 points = new Points4(cursor.current, encoded1, encoded2);
        ListUtils.add(command.segments, points);
        cursor.current = encoded2;
    }

    /**
     * Initializes a new instance of the QuadBezier class with the specified control points.
     */
    public QuadBezier(final PathPoint[] points) {
        // The array must hold at least two elements. Null entries become default PathPoint
        // instances, so neither field is null after construction.
        controlPoint1 = points[0] != null ? points[0] : new PathPoint();
        controlPoint2 = points[1] != null ? points[1] : new PathPoint();
    }
}
