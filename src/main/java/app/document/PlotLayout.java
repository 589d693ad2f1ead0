package app.document;

import app.core.FloatRect;

/**
 * The layout of a chart's plot area in a frame: it prepares the axes, settles their ranges and
 * places them in the plot rectangle.
 */
public final class PlotLayout {
    public final FloatRect bounds;
    public final RenderContext context;
    public SettingsModel settings;
    /** True while the axes are measured and arranged. */
    public boolean measuring;

    public PlotLayout(FloatRect bounds, RenderContext context) {
        this.bounds = bounds;
        this.context = context;
    }

    /** Takes the plot settings of the chart being rendered and clears what its axes were told before. */
    public void prepare() {
        settings = context.chart.settings;
        for (ChartAxis axis : settings.axes) {
            axis.nodes.clear();
            axis.sources.clear();
            axis.plotBounds = FloatRect.empty;
        }
    }

    public SettingsModel settings() {
        return settings;
    }

    public void setMeasuring(boolean measuring) {
        this.measuring = measuring;
    }

    /** Adds data to the data registered with axis, once. */
    public static void register(DataSource data, ChartAxis axis) {
        if (data != null && !axis.sources.contains(data)) {
            axis.sources.add(data);
        }
    }

    /**
     * Settles each unfixed axis's value range: one with no numbers spans 0 to 1, and every range
     * takes in 0.
     */
    public void measure() {
        for (ChartAxis axis : settings.axes) {
            AxisRange range = axis.range();
            if (range.isFixed()) {
                continue;
            }
            if (range.min > range.max) {
                range.min = 0.0;
                range.max = 1.0;
            }
            range.min = Math.min(range.min, 0.0);
            range.max = Math.max(range.max, 0.0);
        }
    }

    /**
     * Places every axis not yet placed in plot; points stand between the tick marks when
     * mayPlacePoints holds (a clustered axis).
     */
    public void arrange(boolean mayPlacePoints, FloatRect plot) {
        for (ChartAxis axis : settings.axes) {
            if (axis.plotBounds.isEmpty()) {
                axis.plotBounds = plot;
            }
            axis.betweenTicks = mayPlacePoints;
        }
    }
}
