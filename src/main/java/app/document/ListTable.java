package app.document;

import java.util.ArrayList;

/**
 * A document's list definitions, list overrides and list picture bullets.
 */
public class ListTable {
    public final ArrayList<ListDefinition> lists = new ArrayList<>();
    public final ArrayList<TextRun> overrides = new ArrayList<>();
    public final ArrayList<PictureShape> pictures = new ArrayList<>();

    public int getListCount() {
        return lists.size();
    }

    public ListDefinition getList(int index) {
        return lists.get(index);
    }

    /** The number of list overrides. */
    public int getCount() {
        return overrides.size();
    }

    public TextRun getOverride(int index) {
        return overrides.get(index);
    }

    public int getPictureCount() {
        return pictures.size();
    }

    public PictureShape getPicture(int index) {
        return pictures.get(index);
    }
}
