package app.core;

/**
 * Five values handed back together, such as the parts a field's name is split into: items 1, 2,
 * 3 and 5 of any kind and item 4 a number.
 */
public final class Tuple {
    public Object item1;
    public Object item2;
    public Object item3;
    public int item4;
    public Object item5;

    /** A tuple whose number item starts as item4 and whose other items are null. */
    public Tuple(int item4) {
        this.item4 = item4;
    }
}
