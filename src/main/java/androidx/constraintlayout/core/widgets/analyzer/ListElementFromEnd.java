package androidx.constraintlayout.core.widgets.analyzer;

import java.util.List;

/**
 * Shared list access: the element a given distance from the end of a list.
 */
public final class ListElementFromEnd {
    private ListElementFromEnd() {
    }

    /** The element fromEnd places before the end of list; 1 gives the last element. */
    public static Object a(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
