package app.document;

import java.util.ArrayList;

/**
 * The text columns of a section, in order.
 */
public class ColumnList {
    public final ArrayList<ColumnInfo> items = new ArrayList<>();

    public int count() {
        return items.size();
    }
}
