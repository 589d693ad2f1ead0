package app.core;

/**
 * A map of curve points to curve points, such as the efficient endomorphism a scalar splitter is
 * built on.
 */
public interface PointMap {
    Point map(Point p);
}
