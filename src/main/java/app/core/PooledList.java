/*
 * Pool of PoolEntry items whose constructors give Pool a size of one, the caller's size, or zero,
 * ignoring their other arguments.
 */
package app.core;

public final class PooledList extends Pool<PoolEntry>
{
    public PooledList(final byte ignored1)
    {
        super(1);
    }

    public PooledList(final int size)
    {
        super(size);
    }

    public PooledList(final int kind, final androidx.core.widget.ConstructorMarker owner)
    {
        super(0, (androidx.core.widget.ConstructorMarker)null);
    }
}
