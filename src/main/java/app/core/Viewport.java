package app.core;

/**
 * The area of the device a picture is drawn into.
 */
public final class Viewport {
    public Bounds bounds;

    public Viewport(Bounds bounds) {
        this.bounds = bounds;
    }
}
