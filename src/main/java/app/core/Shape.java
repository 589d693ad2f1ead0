/*
 * Base type for geometric shapes; LineSegment holds two endpoints and measures the distance from a
 * point to the segment.
 */
package app.core;

/**
 * 定义形状。
 *
 */
public abstract class Shape {

    /**
     * 表示有限的线段。
     *
     */
    public static final class LineSegment extends Shape {

        /**
         * X 坐标。
         */
        public double x1;

        /**
         * Y 坐标。
         */
        public double y1;

        /**
         * X 坐标。
         */
        public double x2;

        /**
         * Y 坐标。
         */
        public double y2;

        /**
         * 构造。
         *
         * @param linex1 X 坐标
         * @param liney1 Y 坐标
         * @param linex2 X 坐标
         * @param liney2 Y 坐标
         */
        public LineSegment(double linex1, double liney1, double linex2, double liney2) {
            this.x1 = linex1;
            this.y1 = liney1;
            this.x2 = linex2;
            this.y2 = liney2;
        }

        /**
         * 构造。
         *
         * @param v1 向量 1
         * @param v2 向量 2
         */
        public LineSegment(Vector2 v1, Vector2 v2) {
            double x1 = v1.getX();
            double y1 = v1.getY();
            double x2 = v2.getX();
            double y2 = v2.getY();
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        /**
         * 返回给定点到此线段的距离。
         * @param point 要检测的点
         * @return 距离
         */
        public final double distanceTo(Vector2 point) {
            // Works with squared lengths. A point whose projection falls before the start is
            // measured to the start, and one past the end is measured to the end. Otherwise the
            // squared projection is subtracted from the squared distance to the end, leaving the
            // perpendicular distance squared. For segment (0,0)-(4,0) and point (2,3): the dot is
            // 8, the flipped vector is (2,-3) with dot 8, the projection is 64/16=4, and 9+4-4=9
            // gives distance 3.
            double startX = x1;
            double startY = y1;
            double endX = x2;
            double endY = y2;
            double px = point.getX();
            double py = point.getY();

            double dx = endX - startX;
            double dy = endY - startY;
            double relX = px - startX;
            double relY = py - startY;
            double projected;

            // A zero-length segment gives a dot of 0 here, so the distance is measured to the
            // start and the division below is never reached.
            if (!(relY * dy + relX * dx <= 0.0)) {
                // 点在起点之后：改为相对终点计算
                relX = dx - relX;
                relY = dy - relY;
                final double dot = relY * dy + relX * dx;
                // Point (6,1) against the same segment flips to (-2,-1) with dot -8, so the
                // distance is sqrt(5), measured to the end point.
                if (!(dot <= 0.0)) {
                    projected = dot * dot / (dy * dy + dx * dx);
                } else {
                    projected = 0.0;
                }
            } else {
                projected = 0.0;
            }
            double distSq = relY * relY + relX * relX - projected;
            // Rounding can leave a slightly negative difference, so it is clamped to 0 before the
            // square root.
            return Math.sqrt(!(distSq < 0.0) ? distSq : 0.0);
        }

    }
}
