package app.document;

import app.core.BitPacker;
import app.core.PathShape;
import app.core.FloatRect;

/**
 * The layout of a bar group on its category axis (axis) and value axis (crossAxis): the
 * category labels measured for the margins, the frame it is laid out in, the plot bounds it
 * worked out and the bars, side by side in each category with the axis's gap between clusters.
 */
public final class ShapeLayout extends LayoutEntry {
    /** The chart laid out. */
    public final NodeOwner chart;
    public final ChartAxis axis;
    public final ChartAxis crossAxis;
    public final LabelMetrics labelMetrics = new LabelMetrics();
    /** The style of the category labels. */
    public final LabelStyle labelFont;
    public final PlotFrame frame;
    /** The plot bounds worked out by layoutContent; the area until then. */
    public FloatRect bounds;

    /** A layout of node, which must be drawn on axes (an AxisGroup). */
    public ShapeLayout(NodeOwner owner, Node2 node, RenderContext rc, FloatRect area, boolean floating) {
        super(owner, node, rc, area, floating);
        AxisGroup axes = (AxisGroup) node;
        this.chart = owner;
        this.axis = axes.categoryAxis();
        this.crossAxis = axes.valueAxis();
        this.labelFont = axis.labelStyle();
        this.frame = new PlotFrame(BitPacker.pack(area.getRight(), area.getBottom()));
        this.bounds = area;
    }

    /** Collects the category labels (one per slot) and whether one is wider than its slot. */
    public void measure() {
        labelMetrics.labels.clear();
        labelMetrics.wrapped = false;
        float slotWidth = area.width / axis.range().divisions();
        float size = labelFont.text().fontSize;
        for (Cell slot : axis.range().slots()) {
            String text = slot == null ? "" : slot.kind == 0 ? String.valueOf(slot.getNumber()) : slot.getText();
            labelMetrics.labels.add(text);
            if (text.length() * size * 0.5F > slotWidth) {
                labelMetrics.wrapped = true;
            }
        }
    }

    /** Works out the margins and the plot bounds. */
    public void layoutContent() {
        init();
        layout();
        bounds = plot;
    }

    /** The size of the value axis's widest label (its range's limits), packed with BitPacker.pack. */
    public long tickLabelSize() {
        AxisRange range = crossAxis.range();
        int length = range.min > range.max ? 1
                : Math.max(String.valueOf(range.min).length(), String.valueOf(range.max).length());
        float size = crossAxis.labelStyle().text().fontSize;
        return BitPacker.pack(length * size * 0.5F, size * 1.2F);
    }

    /** The height of a line of category labels. */
    public float labelHeight() {
        return labelFont.text().fontSize * 1.2F;
    }

    /** The room a label of width, centred on the plot's edge, needs past it at angle degrees. */
    public static float sideMargin(float width, double angle) {
        return (float) (width / 2.0 * Math.abs(Math.cos(Math.toRadians(angle))));
    }

    @Override
    protected void drawSeries(ChildNode point, int index) {
        int series = Math.max(1, node.getChildren().getCount());
        int slots = slotCount();
        float slotWidth = plot.width / slots;
        float gap = (float) axis.gapWidth() / 100.0F;
        float bar = slotWidth / (series + gap);
        float zero = yOf(0.0);
        for (int position = 0; position < slots; position++) {
            float x = plot.x + position * slotWidth + gap * bar / 2.0F + index * bar;
            float y = yOf(valueAt(point, position));
            addShape(PathShape.rectangle(new FloatRect(x, Math.min(y, zero), bar, Math.abs(zero - y))), index);
        }
    }
}
