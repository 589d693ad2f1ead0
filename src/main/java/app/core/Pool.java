package app.core;

import java.util.ArrayList;

/**
 * A pool of reusable items: released items are kept, up to size of them, and handed out again
 * before new ones are made.
 */
public class Pool<T> {
    public final int size;
    public final ArrayList<T> free = new ArrayList<>();

    public Pool(int size) {
        this.size = size;
    }

    /** The kind-numbered form; the kind gives the pool size and the marker is not used. */
    public Pool(int kind, androidx.core.widget.ConstructorMarker marker) {
        this(kind);
    }
}
