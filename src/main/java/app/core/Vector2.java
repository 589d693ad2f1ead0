package app.core;

/**
 * A two-dimensional vector or point read through its coordinates.
 */
public interface Vector2 {
    double getX();

    double getY();
}
