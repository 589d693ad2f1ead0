package app.document;

/**
 * A shape's attributes by integer key; a key that was never set reads as null. It also serves as
 * a plain table of default values (DefaultPropertyTable.defaults).
 */
public class AttributeTable extends AttributeStore implements KeyedAttributeSet {
    public AttributeTable() {
    }

    /** An empty table with room for capacity keys before it grows. */
    public AttributeTable(int capacity) {
        keys = new int[capacity];
        values = new Object[capacity];
    }

    /** The value a shape attribute has when neither the shape nor its shape type sets it. */
    public static Object getGlobalDefault(int key) {
        return AttributeStore.getDefault(key);
    }

    /** A copy that shares the values until either table changes. */
    @Override
    public AttributeTable copy() {
        return (AttributeTable) super.copy();
    }

    @Override
    public void prepare() {
        ensureMutable();
    }

    @Override
    public int indexOf(int key) {
        return indexOfKey(key);
    }

    @Override
    public void removeIndex(int index) {
        removeAtIndex(index);
    }

    /** Sets key to a whole number (the same as setInt). */
    public void setAttr(int key, int value) {
        set(key, value);
    }

    @Override
    public void setValue(int key, Object value) {
        set(key, value);
    }
}
