package app.common;

/**
 * Plane geometry tests on path contours.
 */
public final class Geometry {
    private Geometry() {
    }

    /**
     * Whether point lies inside contour by the even-odd rule (a ray to the right crosses its
     * edges an odd number of times); the contour is taken as closed. Points on an edge may fall
     * either way.
     */
    public static boolean isInside(PathPoint point, Contour contour) {
        int n = contour.count();
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            PathPoint a = (PathPoint) contour.get(i);
            PathPoint b = (PathPoint) contour.get(j);
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
