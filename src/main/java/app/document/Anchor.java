package app.document;

import java.util.TreeMap;

/**
 * A position attached to an owner. A layout element keeps one for each edge and constraints move
 * it; a shape hands out one for itself. Created with a capacity instead, it serves as a shared
 * table of tokenizers registered by key, where a key resolves to the entry registered at or
 * below it.
 */
public final class Anchor {
    /** The element or shape this anchor belongs to; null for a table. */
    public final Object owner;
    /** The anchor's coordinate, set by the constraints that apply to it. */
    public float position;
    /** The keys of the fields an export starting from the anchor's element writes, or null. */
    public KeyIndex keys;
    private final TreeMap<Integer, Tokenizer> entries;

    public Anchor(Object owner) {
        this.owner = owner;
        this.entries = null;
    }

    /**
     * A table. The marker argument only selects this constructor; callers pass null.
     */
    public Anchor(int capacity, androidx.core.widget.ConstructorMarker marker) {
        this.owner = null;
        this.entries = new TreeMap<>();
    }

    public Object getOwner() {
        return owner;
    }

    /** Registers tokenizer under key, replacing an earlier one. */
    public void register(int key, Tokenizer tokenizer) {
        entries.put(key, tokenizer);
    }

    /**
     * The tokenizer registered at key or at the closest key below it, or null when none is.
     */
    public Tokenizer resolve(int key) {
        java.util.Map.Entry<Integer, Tokenizer> entry = entries.floorEntry(key);
        return entry == null ? null : entry.getValue();
    }
}
