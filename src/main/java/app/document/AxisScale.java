package app.document;

/**
 * The scale of a chart axis: it turns the axis's settings and the data's values into the ticks
 * the axis shows.
 */
public abstract class AxisScale {
    public final ChartAxis axis;

    protected AxisScale(ChartAxis axis) {
        this.axis = axis;
    }

    /** The span the scale covers, in powers of the log base. */
    public abstract double getLogRange();

    /** The value nearest one within the scale's range, where a log axis is crossed. */
    public abstract double getLowestScale();

    /** The major ticks, given the ticks of the data values in ascending order. */
    public abstract Cell[] createLogTicks(Cell[] ticks);

    public abstract Cell[] createMinorTicks();
}
