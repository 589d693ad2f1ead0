package app.document;

import java.util.HashMap;

/**
 * The style entries remembered for a node: a primary and a secondary slot, each with its style
 * keys, their values and the list numbering they apply.
 */
public final class StyleCache {
    /** Marks a style that was looked up and not found, so it is not looked up again. */
    public static final Extension NONE = new Extension();

    /** The node the cache belongs to, or null for a resolver's cache. */
    public final SiblingNode owner;
    /** Styles already resolved, by lookup key. */
    public final HashMap<Object, Extension> map = new HashMap<>();

    public String[] primaryKeys;
    public Object[] primaryValues;
    public NumberingInfo primaryNumbering;
    public String[] secondaryKeys;
    public Object[] secondaryValues;
    public NumberingInfo secondaryNumbering;

    public StyleCache() {
        this(null);
    }

    public StyleCache(SiblingNode owner) {
        this.owner = owner;
    }

    /** Stores keys, values and numbering in slot 0 (primary) or 1 (secondary). */
    public void addEntries(String[] keys, Object[] values, NumberingInfo numbering, int slot) {
        if (slot == 0) {
            primaryKeys = keys;
            primaryValues = values;
            primaryNumbering = numbering;
        } else {
            secondaryKeys = keys;
            secondaryValues = values;
            secondaryNumbering = numbering;
        }
    }
}
