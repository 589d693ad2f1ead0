package app.document;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A set of properties of one kind with a key that identifies it; a copy takes a fresh key from
 * newKey so that it is not mistaken for its original.
 */
public abstract class PropertyBase {
    private static final AtomicInteger nextKey = new AtomicInteger();

    public final int kind;
    public int key;

    public PropertyBase(int kind) {
        this.kind = kind;
        this.key = newKey();
    }

    /** A key no other property set has had. */
    public final int newKey() {
        return nextKey.incrementAndGet();
    }
}
