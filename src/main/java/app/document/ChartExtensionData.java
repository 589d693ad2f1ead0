package app.document;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The chart properties of a chart extension (the 2012 chart extensions), by option key, and the
 * data label range of a series.
 */
public class ChartExtensionData {
    /** The options set, by key; a Boolean, a number or a text each. */
    public final HashMap<Integer, Object> options = new HashMap<>();

    /** The value of the option, or null when it is not set. */
    public Object getOption(int key) {
        return options.get(key);
    }

    /** The data labels of a series: the cell range the label texts come from, or null. */
    public static class DataLabels {
        public LabelsRange labelsRange;
    }

    /** A range of cells: the formula that names it and the values read from it. */
    public static class LabelsRange {
        public Formula reference = new Formula();
        public DataCache cache = new DataCache();

        public Formula getReference() {
            return reference;
        }
    }

    /** A formula naming cells, such as "Sheet1!$A$1:$A$3". */
    public static class Formula {
        public String formula;
    }

    /** The values of a range as last read, in order. */
    public static class DataCache {
        public final ArrayList<String> points = new ArrayList<>();
    }
}
