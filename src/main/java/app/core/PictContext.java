package app.core;

import java.util.ArrayDeque;

/**
 * The drawing state of a PICT picture being read: the stack of groups drawn into, the pen,
 * text and color settings, and the last shapes for the "same shape" opcodes. Drawing verbs are
 * 0 frame, 1 paint, 2 erase, 3 invert and 4 fill.
 */
public class PictContext {
    public final RenderSettings settings;
    /** Open groups, the innermost first. */
    public final ArrayDeque<GroupElement> states = new ArrayDeque<>();
    public RectangleF frame;
    public final IntMap<String> fontNames = new IntMap<>();
    public String fontName;
    /** 0 plain, 1 bold, 2 italic, 3 bold italic. */
    public int textStyle;
    public int textSize;
    /** Text scale, numerator over denominator for x and y, packed as by PointPacker. */
    public long textRatio;
    public float penWidth = 1f;
    public byte[] penPattern;
    public byte[] fillPattern;
    /** Corner width and height of rounded rectangles, packed as by PointPacker. */
    public long ovalSize;
    public Color foregroundColor = new Color(255, 0, 0, 0);
    public Color backgroundColor = new Color(255, 255, 255, 255);
    public long penPosition;
    public long textPosition;
    public RectangleF lastRect = RectangleF.EMPTY;
    public RectangleF lastRoundRect = RectangleF.EMPTY;
    public RectangleF lastOval = RectangleF.EMPTY;
    public RectangleF lastArc = RectangleF.EMPTY;

    public PictContext(RenderSettings settings) {
        this.settings = settings;
    }

    public GroupElement currentGroup() {
        return states.peek();
    }

    /** Adds a group to the current one and makes it current. */
    public void pushGroup(GroupElement group) {
        GroupElement parent = states.peek();
        if (parent != null) {
            parent.add(group);
        }
        states.push(group);
    }

    /** The rectangle, or for RectangleF.EMPTY the last one of its kind. */
    private static RectangleF orLast(RectangleF r, RectangleF last) {
        return r == RectangleF.EMPTY ? last : r;
    }

    /** Adds a shape drawn by verb: framed with the pen, or filled with a color; invert is skipped. */
    private void add(PathIterable geometry, int verb) {
        PathShape shape = new PathShape(geometry);
        switch (verb) {
            case 0:
                shape.pen = new Pen(penWidth, foregroundColor);
                break;
            case 1:
            case 4:
                shape.brush = foregroundColor;
                break;
            case 2:
                shape.brush = backgroundColor;
                break;
            default:
                return;
        }
        currentGroup().add(shape);
    }

    private static PathIterable line(long... points) {
        PathIterable geometry = new PathIterable();
        PathCommand figure = new PathCommand();
        PointEntry segment = new PointEntry();
        for (long p : points) {
            segment.points.add(p);
        }
        figure.addSegment(segment);
        CollectionUtils.add(geometry.figures, figure);
        return geometry;
    }

    public void drawLine(long from, long to) {
        add(line(from, to), 0);
        penPosition = to;
    }

    /** A line from a point by a small signed offset. */
    public void drawShortLine(long from, byte dx, byte dy) {
        long to = PointPacker.pack(Float.intBitsToFloat((int) from) + dx, PointPacker.getY(from) + dy);
        drawLine(from, to);
    }

    public void drawRect(RectangleF rect, int verb) {
        lastRect = orLast(rect, lastRect);
        add(PathIterable.fromRectangle(lastRect), verb);
    }

    /** A rectangle with corners rounded by quarter ellipses of ovalSize. */
    public void drawRoundRect(RectangleF rect, int verb) {
        RectangleF r = lastRoundRect = orLast(rect, lastRoundRect);
        float w = Math.min(Float.intBitsToFloat((int) ovalSize), r.width);
        float h = Math.min(PointPacker.getY(ovalSize), r.height);
        PathCommand figure = new PathCommand();
        figure.addSegment(new ArcSegment(new RectangleF(r.x + r.width - w, r.y, w, h), 270f, 90f));
        figure.addSegment(new ArcSegment(new RectangleF(r.x + r.width - w, r.y + r.height - h, w, h), 0f, 90f));
        figure.addSegment(new ArcSegment(new RectangleF(r.x, r.y + r.height - h, w, h), 90f, 90f));
        figure.addSegment(new ArcSegment(new RectangleF(r.x, r.y, w, h), 180f, 90f));
        figure.closed = true;
        PathIterable geometry = new PathIterable();
        CollectionUtils.add(geometry.figures, figure);
        add(geometry, verb);
    }

    public void drawOval(RectangleF rect, int verb) {
        lastOval = orLast(rect, lastOval);
        PathCommand figure = new PathCommand();
        figure.addSegment(new ArcSegment(lastOval, 0f, 360f));
        figure.closed = true;
        PathIterable geometry = new PathIterable();
        CollectionUtils.add(geometry.figures, figure);
        add(geometry, verb);
    }

    /**
     * An arc of the oval in rect. PICT angles start at 12 o'clock and run clockwise; a filled arc
     * is a wedge closed through the center.
     */
    public void drawArc(RectangleF rect, float startAngle, float sweepAngle, int verb) {
        RectangleF r = lastArc = orLast(rect, lastArc);
        PathCommand figure = new PathCommand();
        figure.addSegment(new ArcSegment(r, startAngle - 90f, sweepAngle));
        if (verb != 0) {
            PointEntry center = new PointEntry();
            center.points.add(PointPacker.pack(r.x + r.width / 2f, r.y + r.height / 2f));
            figure.addSegment(center);
            figure.closed = true;
        }
        PathIterable geometry = new PathIterable();
        CollectionUtils.add(geometry.figures, figure);
        add(geometry, verb);
    }

    public void drawPolygon(long[] points, int verb) {
        if (points.length == 0) {
            return;
        }
        PathIterable geometry = line(points);
        geometry.figures.get(0).closed = verb != 0;
        add(geometry, verb);
    }

    /** Text at a baseline point, in the current font, size, style and foreground color. */
    public void drawText(long location, String text) {
        TextElement element = new TextElement(text, location);
        element.fontName = fontName != null ? fontName : settings.defaultFontName;
        element.fontSize = textSize > 0 ? textSize : settings.defaultTextSize;
        element.style = textStyle;
        element.color = foregroundColor;
        currentGroup().add(element);
        textPosition = location;
    }

    /** A bitmap from a bits record, sized to its destination. */
    public void drawBits(BitsRecord bits) {
        PixData data = bits.pixData;
        if (data == null || data.data == null) {
            return;
        }
        byte[] pixels = ((PixMap) data.pixMap).pixelType == 16 ? data.toDirectArgb(this) : data.toIndexedArgb();
        currentGroup().add(new BitmapImage(bits.destinationRect.getWidth(), bits.destinationRect.getHeight(), pixels));
    }
}
