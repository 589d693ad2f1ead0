package app.document;

import app.core.Size;

/**
 * Checks shape dimensions and finds the area a shape must fit in.
 */
public final class BoundsUtils {
    /** The largest width or height a shape may have, in points (22 inches). */
    public static final double MAX_DIMENSION = 1584.0;

    private BoundsUtils() {
    }

    /**
     * Returns value when it is a usable dimension for shape: a number, not negative and, when
     * checkMax is set, not above MAX_DIMENSION. Otherwise fails, naming the dimension.
     */
    public static double validateDimension(Shape shape, double value, boolean checkMax, String name) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value < 0.0) {
            throw new IllegalArgumentException("The " + name + " of a shape must be a non-negative number: " + value);
        }
        if (checkMax && value > MAX_DIMENSION) {
            throw new IllegalArgumentException("The " + name + " of a shape cannot exceed " + MAX_DIMENSION + " points: " + value);
        }
        return value;
    }

    /**
     * The text area (page less margins, in points) of the section (node type 2) around section,
     * or around shape when section is null; an empty size when there is none.
     */
    public static Size getContainerSize(Shape shape, SiblingNode section) {
        Object sectionNode = section != null ? section.findAncestor(2) : shape.findAncestor(2);
        if (sectionNode instanceof RowNode) {
            MetricsSource metrics = ((RowNode) sectionNode).getMetrics();
            if (metrics != null) {
                return new Size(metrics.getTextWidth(), metrics.getTextHeight(), 2);
            }
        }
        return new Size(2);
    }
}
