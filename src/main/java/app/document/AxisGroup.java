package app.document;

/**
 * A chart group drawn on a category axis and a value axis.
 */
public class AxisGroup extends ChartGroup {
    public final ChartAxis categoryAxis;
    public final ChartAxis valueAxis;

    public AxisGroup(int kind, ChartAxis categoryAxis, ChartAxis valueAxis) {
        super(kind);
        this.categoryAxis = categoryAxis;
        this.valueAxis = valueAxis;
    }

    public ChartAxis categoryAxis() {
        return categoryAxis;
    }

    public ChartAxis valueAxis() {
        return valueAxis;
    }
}
