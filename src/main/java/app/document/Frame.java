package app.document;

/**
 * The frame (position and wrapping) settings of a document part. A frame content is laid out
 * in also knows its builder, its timing and layout properties, and starts a chain of entries
 * (FrameCursor) such as markers.
 */
public class Frame implements Cloneable, FrameCursor {
    public Timing timing;
    public NodeBuilder builder;
    public LayoutProps layoutProps = new LayoutProps();
    /** Whether the frame is wide, so its offsets move sections on both sides. */
    public boolean wide;
    /** The entry after the frame in its chain, or null. */
    public FrameCursor next;

    public Timing getTiming() {
        return timing;
    }

    public NodeBuilder getBuilder() {
        return builder;
    }

    public LayoutProps getLayoutProps() {
        return layoutProps;
    }

    public boolean isWide() {
        return wide;
    }

    /** A frame is entry type 1 of its chain. */
    @Override
    public int getCursorType() {
        return 1;
    }

    @Override
    public FrameCursor getNext() {
        return next;
    }

    /** An independent copy. */
    public Frame copy() {
        try {
            return (Frame) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
