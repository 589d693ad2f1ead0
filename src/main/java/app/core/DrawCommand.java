package app.core;

/**
 * A shape of a metafile: a path outlined with a pen and filled with a paint, either of which may be
 * null.
 */
public final class DrawCommand {
    public final PathIterable path;
    public ColorSpec pen;
    public Paint brush;

    public DrawCommand(PathIterable path) {
        this.path = path;
    }

    /** A closed rectangle. */
    public static DrawCommand ofRect(FloatRect rect) {
        return new DrawCommand(CharUtil.polyline(new long[] {
                PointPacker.pack(rect.x, rect.y),
                PointPacker.pack(rect.x + rect.width, rect.y),
                PointPacker.pack(rect.x + rect.width, rect.y + rect.height),
                PointPacker.pack(rect.x, rect.y + rect.height)}, true));
    }

    /** An open line from start to end. */
    public static DrawCommand ofLine(long start, long end) {
        return new DrawCommand(CharUtil.polyline(new long[] {start, end}, false));
    }
}
