package androidx.lifecycle;

import java.util.List;

/**
 * Outlined helper: the element of a list at an index, a negative index counting back from the
 * end (-1 is the last element).
 */
public class ListElementAt {

    public static Object a(List<?> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }
}
