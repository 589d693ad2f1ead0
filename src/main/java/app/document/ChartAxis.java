package app.document;

import app.core.FloatRect;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An axis of a chart: as its scales read it, the scaling (log base and bounds), the major and
 * minor units with whether each is automatic, and the number format of the tick labels; as the
 * plot layout reads it, its kind and position, the groups and data it shows, the range they span
 * and the bar gap and overlap (properties 25 and 28).
 */
public class ChartAxis {
    public int id;
    /** Whether the axis is a secondary axis (drawn on the far side). */
    public boolean secondary;
    /** Whether the axis shows categories (text) rather than values. */
    public boolean category;
    /** Whether the axis shows dates. */
    public boolean date;
    /** Whether the axis's bars stand side by side in each category. */
    public boolean clustered;
    /** Whether the axis runs up the plot (a value axis of a column chart). */
    public boolean vertical;
    public boolean tickLabels = true;
    /** Where the crossing axis crosses this one: 0 automatic (zero), 1 the minimum, 2 the maximum. */
    public int crossMode;
    /** The length of the tick marks, in EMUs. */
    public float tickLength = 76200.0F;
    /** Properties by number: 25 gap width, 26 whether the gap is automatic, 28 overlap. */
    public final HashMap<Integer, Object> properties = new HashMap<>();
    public final AxisRange range = new AxisRange();
    public OverlapState overlap;
    /** The plot area the axis's groups are drawn in; empty until laid out. */
    public FloatRect plotBounds = FloatRect.empty;
    public boolean reversed;
    public boolean crossing;
    /** Whether points stand in the middle of their category slots rather than on the tick marks. */
    public boolean betweenTicks;
    /** Whether groups of lines or of markers are drawn on the axis. */
    public boolean hasLines;
    public boolean hasMarkers;
    public final LabelStyle labelStyle = new LabelStyle();
    /** The chart groups drawn on the axis and the data registered with it. */
    public final ArrayList<Node2> nodes = new ArrayList<>();
    public final ArrayList<DataSource> sources = new ArrayList<>();

    public int id() {
        return id;
    }

    /** Adds node to the groups drawn on the axis, once. */
    public void attach(Node2 node) {
        if (!nodes.contains(node)) {
            nodes.add(node);
        }
    }

    public boolean isSecondary() {
        return secondary;
    }

    public boolean isCategory() {
        return category;
    }

    public boolean isDate() {
        return date;
    }

    public boolean isClustered() {
        return clustered;
    }

    public boolean isVertical() {
        return vertical;
    }

    public boolean hasTickLabels() {
        return tickLabels;
    }

    public int crossMode() {
        return crossMode;
    }

    public float tickLength() {
        return tickLength;
    }

    public AxisRange range() {
        return range;
    }

    public LabelStyle labelStyle() {
        return labelStyle;
    }

    /** The gap between bar clusters in percent of a bar's width (property 25); 150 unless set. */
    public double gapWidth() {
        Object value = properties.get(25);
        return value instanceof Number ? ((Number) value).doubleValue() : 150.0;
    }

    /** How far bars of a cluster overlap in percent of a bar's width (property 28); 0 unless set. */
    public double overlapAmount() {
        Object value = properties.get(28);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    public final Scaling scaling = new Scaling();
    public final NumberFormat numberFormat = new NumberFormat();
    public double majorUnit;
    public boolean majorUnitAuto = true;
    public double minorUnit;
    public boolean minorUnitAuto = true;

    public Scaling getScaling() {
        return scaling;
    }

    public boolean isMajorUnitAuto() {
        return majorUnitAuto;
    }

    public double getMajorUnit() {
        return majorUnit;
    }

    public boolean isMinorUnitAuto() {
        return minorUnitAuto;
    }

    public double getMinorUnit() {
        return minorUnit;
    }

    /** The format code of the tick labels. */
    public String getNumberFormat() {
        return numberFormat.formatCode;
    }

    public NumberFormat getNumberFormatSettings() {
        return numberFormat;
    }

    /** How values map onto the axis: the log base (10 unless set) and the two bounds. */
    public static final class Scaling {
        public double logBase = 10.0;
        public final Bound minimumBound = new Bound();
        public final Bound maximumBound = new Bound();

        public Bound getMinimumBound() {
            return minimumBound;
        }

        public Bound getMaximumBound() {
            return maximumBound;
        }
    }

    /** One end of the axis: automatic, or fixed at value. */
    public static final class Bound {
        public boolean automatic = true;
        public double value;
    }

    /** The number format of the tick labels, and whether it is linked to the source data. */
    public static final class NumberFormat {
        public String formatCode = "General";
        public boolean sourceLinked = true;

        public boolean isSourceLinked() {
            return sourceLinked;
        }
    }
}
