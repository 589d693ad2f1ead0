package app.core;

/**
 * How an image is cropped before it is written: the parts cut off each side, as fractions of its
 * width and height.
 */
public final class ImageOptions {
    public final float cropLeft;
    public final float cropTop;
    public final float cropRight;
    public final float cropBottom;

    public ImageOptions(float cropLeft, float cropTop, float cropRight, float cropBottom) {
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropRight = cropRight;
        this.cropBottom = cropBottom;
    }

    /** The part of bounds left when the crop's fractions of its width and height are cut off its sides. */
    public Bounds apply(Bounds bounds) {
        int left = Math.round(bounds.width * cropLeft);
        int top = Math.round(bounds.height * cropTop);
        int right = Math.round(bounds.width * cropRight);
        int bottom = Math.round(bounds.height * cropBottom);
        return new Bounds(bounds.x + left, bounds.y + top, Math.max(0, bounds.width - left - right),
                Math.max(0, bounds.height - top - bottom));
    }

    /** Whether nothing is cut off. */
    public boolean isEmpty() {
        return cropLeft == 0f && cropTop == 0f && cropRight == 0f && cropBottom == 0f;
    }
}
