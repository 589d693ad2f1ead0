/*
 * Orders figures for sorting. When both figures have flag bit 1 set, or both have bit 2 set, they
 * are compared by priority first. Ties fall to the difference of their whole flags, then to each
 * figure's smallest distance from any of its points to the origin. Each figure's distance is
 * computed once and memoized in a ValueMap.
 */
package app.core;

import app.common.PathGroup;
import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    public Point3D origin;
    public ValueMap<Figure> cache;

    public final float minDistance(Figure fig) {
        if (cache.indexOf(fig) >= 0) {
            return (float) cache.get(fig);
        }
        // If a figure has no points, it keeps Float.MAX_VALUE, so it sorts after figures that have
        // points when the distance decides.
        float min = Float.MAX_VALUE;
        for (int i = 0; i < fig.count(); i++) {
            PathGroup path = (PointPath) fig.get(i);
            for (int j = 0; j < path.count(); j++) {
                Point3D point = (Point3D) path.get(j);
                double dx = point.x - origin.x;
                double dy = point.y - origin.y;
                double dz = point.z - origin.z;
                // Euclidean distance computed in double, then narrowed to float.
                float dist = (float) Math.sqrt(dz * dz + (dy * dy + dx * dx));
                if (dist < min) {
                    min = dist;
                }
            }
        }
        // store in cache
        cache.put(fig, min, true);
        return min;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Figure f1 = (Figure) o1;
        Figure f2 = (Figure) o2;
        boolean f1g = ((f1.flags & 1) != 0);
        boolean f2g = ((f2.flags & 1) != 0);
        boolean f1h = ((f1.flags & 2) != 0);
        boolean f2h = ((f2.flags & 2) != 0);
        int order = 0;
        if ((f1g && f2g) || (f1h && f2h)) {
            // test group precedence
            order = f1.priority - f2.priority;
        }
        if (order == 0) {
            // compare flags
            order = f1.flags - f2.flags;
        }
        if (order == 0) {
            // test distance
            order = MathUtil.sign(minDistance(f1) - minDistance(f2));
        }

        return order;
    }

    public DistanceComparator(Point3D origin) {
        this.origin = origin;
        this.cache = new ValueMap<Figure>();
    }
}
