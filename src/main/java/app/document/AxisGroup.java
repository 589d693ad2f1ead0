package app.document;

/**
 * A chart group drawn on a category axis and a value axis (every kind but the pies); its kind is
 * the chart type it was read as.
 */
public class AxisGroup extends Node2 {
    public final int kind;
    public final ChartAxis categoryAxis;
    public final ChartAxis valueAxis;

    public AxisGroup(int kind, ChartAxis categoryAxis, ChartAxis valueAxis) {
        this.kind = kind;
        this.categoryAxis = categoryAxis;
        this.valueAxis = valueAxis;
    }

    @Override
    public int getKind() {
        return kind;
    }

    public ChartAxis categoryAxis() {
        return categoryAxis;
    }

    public ChartAxis valueAxis() {
        return valueAxis;
    }
}
