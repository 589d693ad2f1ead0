package app.document;

/**
 * A stored value that is a position in some list, as ItemHelper.putIndexed keeps it by key.
 */
public final class IndexValue {
    public final int index;

    public IndexValue(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IndexValue && ((IndexValue) other).index == index;
    }

    @Override
    public int hashCode() {
        return index;
    }

    @Override
    public String toString() {
        return Integer.toString(index);
    }
}
