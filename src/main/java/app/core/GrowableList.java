package app.core;

import java.util.ArrayList;

/**
 * A list that grows as items are added, created with its initial capacity.
 */
public class GrowableList<T> extends ArrayList<T> {

    public GrowableList(int initialCapacity) {
        super(initialCapacity);
    }
}
