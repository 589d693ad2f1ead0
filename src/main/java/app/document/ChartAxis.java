package app.document;

/**
 * A value axis of a chart as its scales read it: the scaling (log base and bounds), the major and
 * minor units with whether each is automatic, and the number format of the tick labels.
 */
public class ChartAxis {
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
