package app.core;

/**
 * Feeds the segments a path visits to a PathWalker in drawing order: lines to advanceTime and
 * curves to advanceSegment, with a joining line wherever a segment starts away from the current
 * point and a closing line for a closed figure. The walk stops when the walker returns false.
 */
public final class WalkerAdapter implements Visitor {
    public final PathWalker walker;
    private boolean hasCurrent;
    private long current;
    private long start;

    public WalkerAdapter(PathWalker walker) {
        this.walker = walker;
    }

    /** Walks a line to point from the current point, if there is one; point becomes current. */
    private boolean lineTo(long point) {
        boolean goOn = true;
        if (!hasCurrent) {
            start = point;
            hasCurrent = true;
        } else if (!PointPacker.equalPoints(current, point)) {
            goOn = walker.advanceTime(current, point);
        }
        current = point;
        return goOn;
    }

    /** A figure begins: it has no current point yet. */
    @Override
    public boolean visitList(PathCommand figure) {
        hasCurrent = false;
        return true;
    }

    @Override
    public boolean visitText(PointEntry line) {
        for (int i = 0; i < line.points.size; i++) {
            if (!lineTo(line.points.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean visitTable(Points4 curve) {
        if (!lineTo(curve.p0)) {
            return false;
        }
        current = curve.p3;
        return walker.advanceSegment(curve.p0, curve.p3, curve.p1, curve.p2);
    }

    /** A figure ends: a closed one walks back to its start. */
    @Override
    public boolean visitBlock(PathCommand figure) {
        if (figure.closed && hasCurrent) {
            return lineTo(start);
        }
        return true;
    }
}
