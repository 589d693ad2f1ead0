package app.core;

/**
 * The path a metafile records between its begin and end path records. Points go in mapped by
 * the owner's transform, so the path is kept in device space; fill, stroke and clip records use
 * it up and set it to null.
 */
public final class PathRecorder {
    /** The state whose transform maps recorded points. */
    public final GraphicsState owner;
    /** Whether drawing records join the path instead of drawing. */
    public boolean recording;
    /** The recorded path, or null when there is none. */
    public PathIterable path;
    /** The open figure new lines and curves join, or null when the next one starts a figure. */
    public PathCommand currentFigure;
    /** Where the last recorded segment ended, in device space. */
    public long lastPoint;

    public PathRecorder(GraphicsState owner) {
        this.owner = owner;
    }

    /**
     * Adds a copy of figure to the path, mapped by the owner's transform when transform is true
     * (otherwise it is in device space already). An open figure becomes the current one.
     */
    public void addSegment(PathCommand figure, boolean transform) {
        PathCommand copy = figure.copy();
        if (transform) {
            copy.transform(owner.transform);
        }
        ensurePath();
        path.figures.add(copy);
        currentFigure = copy.closed ? null : copy;
        lastPoint = copy.endPoint(true);
    }

    /**
     * Adds straight lines through the points, which are mapped by the owner's transform. They go
     * on the current figure when it ends where they start, otherwise they start a figure.
     */
    public void addLines(long[] points) {
        if (points.length == 0) {
            return;
        }
        long[] world = transformPoints(points);
        PointEntry line = new PointEntry();
        int first = 0;
        if (currentFigure == null || !PointPacker.equalPoints(currentFigure.endPoint(true), world[0])) {
            ensurePath();
            currentFigure = new PathCommand();
            path.figures.add(currentFigure);
        } else {
            first = 1;
        }
        for (int i = first; i < world.length; i++) {
            line.points.add(world[i]);
        }
        currentFigure.addSegment(line);
        lastPoint = world[world.length - 1];
    }

    /** Closes the current figure; the next lines or curves start a new one. */
    public void closeFigure() {
        if (currentFigure != null) {
            currentFigure.closed = true;
            currentFigure = null;
        }
    }

    /** The points mapped by the owner's transform. */
    public long[] transformPoints(long[] points) {
        long[] mapped = new long[points.length];
        for (int i = 0; i < points.length; i++) {
            mapped[i] = owner.transform.transformPoint(points[i]);
        }
        return mapped;
    }

    /** Sets where the path goes on from, in device space. */
    public void setLastPoint(long point) {
        lastPoint = point;
    }

    private void ensurePath() {
        if (path == null) {
            path = new PathIterable();
        }
    }
}
