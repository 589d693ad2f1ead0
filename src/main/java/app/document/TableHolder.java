package app.document;

import app.core.Alignment;

import java.util.ArrayList;

/**
 * An item of a tree written as records (WordHelper.writeParagraphProps): its kind, variant and
 * index, the range of values it covers, its level, whether it is selected or hidden, its title
 * and description, and for the root its color, indent and alignment; then its child items.
 */
public class TableHolder {
    public int kind;
    public int variant;
    public int index;
    public int startValue;
    public int endValue;
    public int level;
    public boolean selected;
    public boolean hidden;
    public String title;
    public String description;
    public Alignment color = Alignment.EMPTY;
    /** The indent in twips (0 to 31680). */
    public int indent;
    /** 0 left, 1 centered (the default), 2 right. */
    public int alignment = 1;
    public final ArrayList<TableHolder> children = new ArrayList<>();

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
