package app.document;

/**
 * The layout properties of a frame.
 */
public final class LayoutProps {
    public final FrameMetrics metrics = new FrameMetrics();

    public FrameMetrics getMetrics() {
        return metrics;
    }
}
