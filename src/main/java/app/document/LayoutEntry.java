package app.document;

import app.core.BitPacker;
import app.core.GroupElement;
import app.core.PathCommand;
import app.core.PathIterable;
import app.core.PathShape;
import app.core.PointEntry;
import app.core.FloatRect;

/**
 * The layout of one chart group (or of the groups sharing a pair of axes) in a plot area: the
 * margins it needs around the plot for its axis labels, the plot rectangle it is given, and the
 * drawing of its series, which goes into layer 5 of the render context when it is finished.
 */
public abstract class LayoutEntry {
    public final NodeOwner owner;
    public final Node2 node;
    public final RenderContext rc;
    /** The area the plot and its margins are laid out in. */
    public final FloatRect area;
    public final boolean floating;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;
    /** The plot rectangle; empty until laid out. */
    public FloatRect plot = FloatRect.empty;
    /** The text properties of the entry's data labels. */
    public final TextBody labelText = new TextBody();
    /** The style of the series: the palette's colours and no outline. */
    public final ChartShapeStyle seriesStyle = new ChartShapeStyle();
    /** The drawn series. */
    public final GroupElement group = new GroupElement();

    protected LayoutEntry(NodeOwner owner, Node2 node, RenderContext rc, FloatRect area, boolean floating) {
        this.owner = owner;
        this.node = node;
        this.rc = rc;
        this.area = area;
        this.floating = floating;
    }

    /** Draws the visible series (in the order and colours of their index) into group. */
    protected abstract void drawSeries(ChildNode point, int index);

    /** Works out the margins: room for the value axis's labels on the left and the category labels below. */
    public void init() {
        if (node instanceof AxisGroup) {
            AxisGroup axes = (AxisGroup) node;
            float size = axes.valueAxis().labelStyle().text().fontSize;
            marginLeft = axes.valueAxis().hasTickLabels() ? size * 0.5F * valueLabelLength() + axes.valueAxis().tickLength() : 0.0F;
            marginBottom = axes.categoryAxis().hasTickLabels()
                    ? axes.categoryAxis().labelStyle().text().fontSize * 1.2F + axes.categoryAxis().tickLength()
                    : 0.0F;
        }
    }

    /** The number of characters of the longest value axis label (its range's limits). */
    private int valueLabelLength() {
        AxisRange range = ((AxisGroup) node).valueAxis().range();
        if (range.min > range.max) {
            return 1;
        }
        return Math.max(String.valueOf(range.min).length(), String.valueOf(range.max).length());
    }

    public float left() {
        return marginLeft;
    }

    public float right() {
        return marginRight;
    }

    public float top() {
        return marginTop;
    }

    public float bottom() {
        return marginBottom;
    }

    /** Takes the margins shared by all entries of the frame. */
    public void align(float left, float right, float top, float bottom) {
        marginLeft = left;
        marginRight = right;
        marginTop = top;
        marginBottom = bottom;
    }

    /** Sets the plot rectangle: the area less the margins. */
    public void layout() {
        plot = new FloatRect(area.x + marginLeft, area.y + marginTop,
                Math.max(0.0F, area.width - marginLeft - marginRight),
                Math.max(0.0F, area.height - marginTop - marginBottom));
    }

    /** Draws the visible series. */
    public void place() {
        int index = 0;
        for (ChildNode point : node.getChildren()) {
            if (point.isVisible()) {
                drawSeries(point, index);
            }
            index++;
        }
    }

    public FloatRect bounds() {
        return plot;
    }

    public TextBody textStyle() {
        return labelText;
    }

    /** Adds the drawn series to layer 5. */
    public void finish() {
        rc.layer(5).add(group);
    }

    /** The palette made for the chart: the pie's, the nested chart's or the default one. */
    public PaletteBase palette() {
        SharedResources resources = rc.resources;
        if (node.isInlineKind() && resources.singleSeriesPalette != null) {
            return resources.singleSeriesPalette;
        }
        if (owner != null && owner.parent != null && resources.nestedPalette != null) {
            return resources.nestedPalette;
        }
        return resources.defaultPalette;
    }

    /** The lowest and highest value drawn: the value axis's range, or that of the visible series. */
    public double[] valueLimits() {
        if (node instanceof AxisGroup) {
            AxisRange range = ((AxisGroup) node).valueAxis().range();
            if (range.min <= range.max) {
                return new double[] {range.min, range.max};
            }
        }
        double min = 0.0;
        double max = 0.0;
        for (ChildNode point : node.getChildren()) {
            for (Cell cell : point.valueData().values().cells) {
                if (point.isVisible() && !Cell.isMissing(cell) && cell.kind == 0) {
                    min = Math.min(min, cell.getNumber());
                    max = Math.max(max, cell.getNumber());
                }
            }
        }
        return new double[] {min, max == min ? min + 1.0 : max};
    }

    /** The value of point at position, or 0 when it has none. */
    public static double valueAt(ChildNode point, int position) {
        for (Cell cell : point.valueData().values().cells) {
            if (cell != null && cell.position == position && !cell.isEmpty() && cell.kind == 0) {
                return cell.getNumber();
            }
        }
        return 0.0;
    }

    /** The number of category slots across the plot. */
    public int slotCount() {
        int count = 1;
        for (ChildNode point : node.getChildren()) {
            count = Math.max(count, point.count());
        }
        return count;
    }

    /**
     * Where the value of point at position is drawn, packed with BitPacker.pack: across by its
     * slot (in the middle of it when points stand between ticks), up by its value.
     */
    public long pointAt(ChildNode point, int position) {
        int slots = slotCount();
        boolean between = !(node instanceof AxisGroup) || ((AxisGroup) node).categoryAxis().betweenTicks;
        float x = between || slots < 2
                ? plot.x + (position + 0.5F) * plot.width / slots
                : plot.x + position * plot.width / (slots - 1);
        return BitPacker.pack(x, yOf(valueAt(point, position)));
    }

    /** The height in the plot a value is drawn at. */
    public float yOf(double value) {
        double[] limits = valueLimits();
        double span = limits[1] - limits[0];
        double fraction = span <= 0.0 ? 0.0 : (value - limits[0]) / span;
        return (float) (plot.getBottom() - fraction * plot.height);
    }

    /** A geometry of one figure through points, closed when closed holds. */
    public static PathIterable polyline(long[] points, boolean closed) {
        PointEntry entry = new PointEntry();
        for (long point : points) {
            entry.points.add(point);
        }
        PathCommand figure = new PathCommand();
        figure.addSegment(entry);
        figure.closed = closed;
        PathIterable geometry = new PathIterable();
        geometry.figures.add(figure);
        return geometry;
    }

    /** Adds shape to group, painted in the palette's colour of index. */
    public void addShape(PathShape shape, int index) {
        LayoutHelper.paint(shape, seriesStyle, null, palette(), index);
        group.add(shape);
    }
}
