package app.core;

/**
 * An item kept in a pooled list: a value and the next entry of its chain.
 */
public final class PoolEntry {
    public Object value;
    public PoolEntry next;
}
