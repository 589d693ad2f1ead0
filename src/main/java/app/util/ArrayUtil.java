package app.util;

import java.util.Collections;
import java.util.List;

/**
 * Helpers for moving array contents into lists.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Appends every element of items to list, in order. */
    @SafeVarargs
    public static <T> void addAll(List<? super T> list, T... items) {
        Collections.addAll(list, items);
    }
}
