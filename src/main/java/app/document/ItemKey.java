package app.document;

/**
 * The four-part key a layout item is registered under; FontNameTable.keyOf joins the parts as
 * "first-second-third-fourth".
 */
public final class ItemKey {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public ItemKey(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
