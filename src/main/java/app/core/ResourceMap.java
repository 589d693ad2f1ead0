package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The resources of one kind a document refers to (fonts, clip paths, paints), each with the id
 * it was given when first referred to.
 */
public final class ResourceMap<T> implements Iterable<Map.Entry<String, T>> {
    public final SvgWriter owner;
    /** The ResourceNamer kind the ids are made of. */
    public final int kind;
    /** The resources by id. */
    public final ListSet<T> table = new ListSet<>(false);
    private final HashMap<T, String> ids = new HashMap<>();

    public ResourceMap(SvgWriter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The id of value; the first call for a value gives it a new id. */
    public String idOf(T value) {
        String id = ids.get(value);
        if (id == null) {
            id = owner.nameOf(kind);
            ids.put(value, id);
            table.put(id, value);
        }
        return id;
    }

    @Override
    public Iterator<Map.Entry<String, T>> iterator() {
        return table.iterator();
    }
}
