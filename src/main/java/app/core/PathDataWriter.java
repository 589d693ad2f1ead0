package app.core;

/**
 * Writes paths as SVG path data: M and L for the points of lines, C for curves (arcs as cubic
 * curves) and Z for closed figures.
 */
public final class PathDataWriter {
    /** 0 writes coordinates rounded to three decimals, other values with all their digits. */
    public final byte mode;
    private final StringBuilder data = new StringBuilder();

    public PathDataWriter(byte mode) {
        this.mode = mode;
    }

    /** The path data of path; each figure starts with a move to its first point. */
    public String toPathData(PathIterable path) {
        data.setLength(0);
        for (PathCommand figure : path.figures) {
            if (figure.segments.isEmpty()) {
                continue;
            }
            command('M', figure.startPoint());
            boolean first = true;
            for (Object segment : figure.segments) {
                if (segment instanceof PointEntry) {
                    LongList points = ((PointEntry) segment).points;
                    // The first point of a figure that starts with lines is the one moved to.
                    for (int i = first ? 1 : 0; i < points.size; i++) {
                        command('L', points.get(i));
                    }
                } else if (segment instanceof Points4) {
                    curve((Points4) segment);
                } else {
                    for (Points4 curve : ((ArcSegment) segment).toCurves()) {
                        curve(curve);
                    }
                }
                first = false;
            }
            if (figure.closed) {
                data.append('Z');
            }
        }
        return data.toString();
    }

    private void curve(Points4 curve) {
        command('C', curve.p1);
        point(curve.p2);
        point(curve.p3);
    }

    private void command(char command, long point) {
        data.append(command);
        point(point);
    }

    private void point(long point) {
        boolean rounded = mode == 0;
        if (data.length() > 0 && !Character.isLetter(data.charAt(data.length() - 1))) {
            data.append(' ');
        }
        data.append(ByteUtil.formatNumber(Float.intBitsToFloat((int) point), rounded));
        data.append(' ');
        data.append(ByteUtil.formatNumber(PointPacker.getY(point), rounded));
    }
}
