package app.document;

import java.util.ArrayList;

/**
 * The scope a style is resolved and applied in, such as the paragraph it is for, with the
 * declarations (style rules) that apply within it; EMPTY is the scope of no paragraph and holds
 * none.
 */
public final class Scope {
    public static final Scope EMPTY = new Scope(null);

    /** The paragraph the scope belongs to, or null for EMPTY. */
    public final Object owner;
    /** The declarations that apply in the scope, in document order. */
    public final ArrayList<Object> items = new ArrayList<>();

    public Scope(Object owner) {
        this.owner = owner;
    }

    /** Adds a declaration to the scope; EMPTY takes none. */
    public void add(Object item) {
        if (this == EMPTY) {
            throw new IllegalStateException("The empty scope takes no declarations.");
        }
        items.add(item);
    }

    /** How many declarations apply in the scope. */
    public int getCount() {
        return items.size();
    }
}
