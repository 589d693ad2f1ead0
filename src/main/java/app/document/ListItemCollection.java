package app.document;

import java.util.ArrayList;

/**
 * The items of a drop-down list or combo box, the selected one and the value last shown.
 */
public class ListItemCollection {
    public final ArrayList<ListItem> items = new ArrayList<>();
    /** The selected item, or null. */
    public ListItem selectedItem;
    /** The value shown when no item is selected. */
    public String lastValue;

    public ListItem getSelectedItem() {
        return selectedItem;
    }

    public int getCount() {
        return items.size();
    }

    public ListItem get(int index) {
        return items.get(index);
    }
}
