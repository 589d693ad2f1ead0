package app.document;

import java.util.ArrayList;

/**
 * A document's list definitions, list overrides and list picture bullets.
 */
public class ListTable {
    public final ArrayList<ListDefinition> lists = new ArrayList<>();
    public final ArrayList<TextRun> overrides = new ArrayList<>();
    public final ArrayList<PictureShape> pictures = new ArrayList<>();

    /**
     * A new list with nine levels, numbered (kind 1: arabic numbers "1.", "2." ...) or bulleted
     * (kind 0), and the list instance (override) paragraphs link to, which is returned.
     */
    public TextRun createList(int kind) {
        ListDefinition definition = new ListDefinition();
        definition.listId = lists.size() + 1;
        definition.type = kind;
        for (int i = 0; i < 9; i++) {
            ListLevel level = new ListLevel();
            level.level = i;
            level.setNumberFormat(kind == 1 ? SpanData.ARABIC : SpanData.BULLET);
            level.setLevelText(kind == 1 ? "%" + (i + 1) + "." : "\u2022");
            definition.levels.levels.add(level);
        }
        lists.add(definition);
        TextRun list = new TextRun(null, overrides.size() + 1, 0);
        list.listId = definition.listId;
        list.list = definition;
        overrides.add(list);
        return list;
    }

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
