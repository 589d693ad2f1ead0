package app.document;

import java.util.ArrayList;

/**
 * A group of series of one chart type in a plot area (the plot layout's node): its kind, its
 * series, the plot settings it belongs to, its data labels and how its values are drawn.
 */
public class ChartGroup {
    /** The kinds: bars or areas on axes, lines, markers, scatter, text (radar) and title (pie). */
    public static final int SHAPE = 0;
    public static final int LINE = 1;
    public static final int MARKER = 2;
    public static final int SCATTER = 3;
    public static final int TEXT = 4;
    public static final int TITLE = 5;

    public final int kind;
    public final ArrayList<DataPoint> series = new ArrayList<>();
    /** The plot settings the group belongs to. */
    public SettingsModel chartSettings;
    public final LabelSet labels;
    /** Whether the values are stacked to 100 percent. */
    public boolean normalized;
    /** Whether the values are drawn in reverse order. */
    public boolean reversed;
    /** Whether the values cross the category axis between categories. */
    public boolean crossing;
    /** Whether hits on the group's labels are tested against their edges rather than their centres. */
    public boolean edges = true;

    public ChartGroup(int kind) {
        this.kind = kind;
        this.labels = new LabelSet(this);
    }

    /** Whether the group is drawn on axes (an AxisGroup). */
    public boolean isChart() {
        return this instanceof AxisGroup;
    }

    public ArrayList<DataPoint> points() {
        return series;
    }

    public boolean isLine() {
        return kind == LINE;
    }

    public boolean isMarker() {
        return kind == MARKER;
    }

    public boolean isScatter() {
        return kind == SCATTER;
    }

    public boolean isText() {
        return kind == TEXT;
    }

    public boolean isTitle() {
        return kind == TITLE;
    }

    public boolean isNormalized() {
        return normalized;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isCrossing() {
        return crossing;
    }

    public boolean usesEdges() {
        return edges;
    }

    /** Whether the group shows no data labels: no visible series has an enabled label. */
    public boolean hidesLabels() {
        for (DataPoint point : series) {
            if (!point.isVisible()) {
                continue;
            }
            for (ChildRef label : point.labels) {
                if (label.isEnabled()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the group has a visible series. */
    public boolean isVisible() {
        for (DataPoint point : series) {
            if (point.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
