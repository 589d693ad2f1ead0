package app.core;

import java.util.Comparator;

/**
 * Orders items that are Comparable by their natural order, for sorting lists whose item type is
 * not known here; kind tells which list it sorts.
 */
public final class TypedComparator implements Comparator<Object> {
    public final int kind;

    public TypedComparator(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}
