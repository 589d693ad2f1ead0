package app.document;

/**
 * Sets properties of a record part in an attribute store, where each part's properties are kept
 * under the part's bit (such as 16777216) combined with the property key.
 */
public final class PartAttributes {
    private PartAttributes() {
    }

    /** Sets the part's property key to value, stored under part | key. */
    public static void I(AttributeStore store, int part, int key, String value) {
        store.set(part | key, value);
    }
}
