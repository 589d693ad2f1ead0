package app.document;

/**
 * A shape's attributes by integer key; a key that was never set reads as null.
 */
public class AttributeTable extends AttributeStore {
    /** The value a shape attribute has when neither the shape nor its shape type sets it. */
    public static Object getGlobalDefault(int key) {
        return AttributeStore.getDefault(key);
    }

    /** A copy that shares the values until either table changes. */
    @Override
    public AttributeTable copy() {
        return (AttributeTable) super.copy();
    }
}
