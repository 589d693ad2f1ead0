package app.document;

/**
 * How a frame's left and right sides are set, as codes (2 and 3 let a frame's offsets move its
 * sections).
 */
public final class FrameMetrics {
    public int left;
    public int right;
}
