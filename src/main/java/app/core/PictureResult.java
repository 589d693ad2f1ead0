package app.core;

/**
 * A picture read from a PICT file: its drawing and its frame.
 */
public class PictureResult {
    public final GroupElement group;
    public final RectangleF frame;

    public PictureResult(GroupElement group, RectangleF frame) {
        this.group = group;
        this.frame = frame;
    }
}
