package app.document;

/**
 * The scope a style is resolved and applied in, such as the paragraph it is for; EMPTY is the
 * scope of no paragraph.
 */
public final class Scope {
    public static final Scope EMPTY = new Scope(null);

    /** The paragraph the scope belongs to, or null for EMPTY. */
    public final Object owner;

    public Scope(Object owner) {
        this.owner = owner;
    }
}
