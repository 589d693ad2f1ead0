package app.core;

/**
 * One level of a nested int-keyed cache, such as the glyph images of one font by code point.
 */
public class Cache<V> extends IntMap<V> {
    public Cache(int capacity) {
        super(capacity);
    }
}
