package app.document;

import java.util.HashMap;

/**
 * The lists of a document that paragraphs link to through their list id (attribute 1120) and
 * level (attribute 1110), each level with the formatting values it gives its paragraphs.
 */
public class DocumentLists {
    /** One list: its levels by number. */
    public static final class ListEntry {
        public final int id;
        public final HashMap<Integer, LinkedSection> levels = new HashMap<>();

        public ListEntry(int id) {
            this.id = id;
        }

        /** Level number level (null counts as 0); an undefined level gets empty values. */
        public LinkedSection getLevel(Integer level) {
            int number = level == null ? 0 : level;
            LinkedSection section = levels.get(number);
            if (section == null) {
                section = new LinkedSection(number, new ConfigValues());
                levels.put(number, section);
            }
            return section;
        }
    }

    public final HashMap<Integer, ListEntry> lists = new HashMap<>();

    /** The list with id, created empty on first use. */
    public ListEntry getList(int id) {
        ListEntry list = lists.get(id);
        if (list == null) {
            list = new ListEntry(id);
            lists.put(id, list);
        }
        return list;
    }

    /**
     * The list level attrs link to at the given order, or null when they name no list (id 0 or
     * absent).
     */
    public LinkedSection findLevel(StyleAttributes attrs, int order) {
        Object id = attrs.getValueAt(StyleAttributes.LIST_ID, order);
        if (!(id instanceof Integer) || (Integer) id == 0) {
            return null;
        }
        Object level = attrs.getValueAt(StyleAttributes.LIST_LEVEL, order);
        return getList((Integer) id).getLevel(level instanceof Integer ? (Integer) level : 0);
    }

    /** Copies the values of the list level properties link to into attrs. */
    public void applyList(StyleAttributes properties, StyleAttributes attrs) {
        LinkedSection section = findLevel(properties, 0);
        if (section != null) {
            section.getAttributes().copyTo(attrs, null);
        }
    }
}
