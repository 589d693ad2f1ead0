package app.core;

/**
 * A point in the plane with double coordinates; Point2 is the mutable implementation the
 * gradient shader works with.
 */
public abstract class Vec2 implements Vector2 {

    /** The distance between this point and other. */
    public double distance(Vec2 other) {
        double dx = other.getX() - getX();
        double dy = other.getY() - getY();
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** The dot product of this point and other, both taken as vectors from the origin. */
    public double dot(Vec2 other) {
        return getX() * other.getX() + getY() * other.getY();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Vec2)) {
            return false;
        }
        Vec2 other = (Vec2) obj;
        return Double.compare(getX(), other.getX()) == 0 && Double.compare(getY(), other.getY()) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(getX()) * 31 + Double.doubleToLongBits(getY());
        return (int) (bits ^ (bits >>> 32));
    }

    /** A point with public, writable coordinates. */
    public static class Point2 extends Vec2 {
        public double x;
        public double y;

        public Point2() {
        }

        public Point2(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }

        @Override
        public String toString() {
            return "Point2[" + x + ", " + y + "]";
        }
    }
}
