package app.document;

import java.util.ArrayList;

/**
 * A child of a Node2 (a series of the chart group): the node it belongs to, its link and the
 * links to its parents, its shape, its state, its own children and its flags, and its data
 * (categories, keys and values with their number formats) and data labels.
 */
public final class ChildNode {
    public Node2 owner;
    public ParentLink link;
    public final LinkSet linkSet = new LinkSet();
    public ChartSpec shape;
    /** The child's state; states 5 and 6 mean no content. */
    public int state;
    public final ArrayList<ChildNode> children = new ArrayList<>();
    public boolean hidden;
    public final NodeFlags flags = new NodeFlags();
    /** The series' index in the chart (its order). */
    public int seriesIndex;
    /** Whether the series' own point count replaces the count worked out from the chart's ranges. */
    public boolean ownCount;
    public String categoryFormat;
    public String valueFormat;
    /** The series' categories, keys (x values) and values. */
    public final DataSource categories = new DataSource();
    public final DataSource keys = new DataSource();
    public final DataSource values = new DataSource();
    /** The data labels that show cells of their own. */
    public final ArrayList<ChildRef> labels = new ArrayList<>();

    /** 0 for a child without children, else one more than the deepest of its children. */
    public int getDepth() {
        int depth = 0;
        for (ChildNode child : children) {
            depth = Math.max(depth, child.getDepth() + 1);
        }
        return depth;
    }

    public boolean isVisible() {
        return !hidden;
    }

    public NodeFlags getFlags() {
        return flags;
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

    /** Whether the series carries categories of its own. */
    public boolean hasOwnCategories() {
        return !categories.isEmpty();
    }

    /** The number of points: the larger cell count of the keys and the values. */
    public int count() {
        return Math.max(keys.values().size(), values.values().size());
    }
}
