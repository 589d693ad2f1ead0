package app.document;

import java.util.ArrayList;

/**
 * The list definitions of a document in the order they were read.
 */
public class ListCollection {
    public final ArrayList<ListDefinition> items = new ArrayList<>();

    /** The list whose list ID is id, or null. */
    public ListDefinition getById(int id) {
        for (ListDefinition list : items) {
            if (list.listId == id) {
                return list;
            }
        }
        return null;
    }
}
