package app.document;

/**
 * What a column entry is known by: the kind of content it is made for and its index.
 */
public final class ColumnKey {
    public final int contentType;
    public final int index;

    public ColumnKey(int contentType, int index) {
        this.contentType = contentType;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColumnKey && ((ColumnKey) o).contentType == contentType && ((ColumnKey) o).index == index;
    }

    @Override
    public int hashCode() {
        return contentType * 31 + index;
    }
}
