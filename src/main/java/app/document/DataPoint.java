package app.document;

import java.util.ArrayList;

/**
 * A series of a chart group: its categories, keys (x values) and values, the number formats
 * they came with, and the data labels that show cells of their own.
 */
public final class DataPoint {
    /** The series' index in the chart (its order). */
    public int seriesIndex;
    public boolean visible = true;
    /** Whether the series' own point count replaces the count worked out from the chart's ranges. */
    public boolean ownCount;
    public String categoryFormat;
    public String valueFormat;
    public DataSource categories = new DataSource();
    public DataSource keys = new DataSource();
    public DataSource values = new DataSource();
    public final ArrayList<ChildRef> labels = new ArrayList<>();

    public DataPoint(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public DataSource categoryData() {
        return categories;
    }

    public DataSource keyData() {
        return keys;
    }

    public DataSource valueData() {
        return values;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Whether the series carries categories of its own. */
    public boolean hasOwnCategories() {
        return !categories.isEmpty();
    }

    /** The number of points: the largest cell count among the keys and the values. */
    public int count() {
        return Math.max(keys.values().size(), values.values().size());
    }
}
