package app.document;

import java.util.ArrayList;

/**
 * Items laid out in a row, one after another; the group may stand for a node (such as the
 * result of a picture field). An entry is null where its builder made no item.
 */
public class LayoutGroup extends LayoutItem {
    public final ArrayList<LayoutItem> items = new ArrayList<>();
    /** The node the group stands for, or null. */
    public final DocNode node;

    public LayoutGroup() {
        this(null);
    }

    public LayoutGroup(DocNode node) {
        this.node = node;
    }

    /** The sum of the items' advances. */
    @Override
    public float getWidth() {
        float width = 0;
        for (LayoutItem item : items) {
            if (item != null) {
                width += item.getAdvance();
            }
        }
        return width;
    }

    /** The height of the tallest item. */
    @Override
    public float getHeight() {
        float height = 0;
        for (LayoutItem item : items) {
            if (item != null) {
                height = Math.max(height, item.getHeight());
            }
        }
        return height;
    }
}
