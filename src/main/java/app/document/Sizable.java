package app.document;

/**
 * Something with a width and height in points.
 */
public interface Sizable {
    double getWidth();

    double getHeight();
}
