package app.document;

/**
 * A layout constraint on one anchor of an element; the solver applies constraints in passes.
 */
public abstract class Constraint {
    /** The anchor this constraint positions. */
    public Anchor anchor;

    protected Constraint() {
    }

    protected Constraint(Anchor anchor) {
        this.anchor = anchor;
    }

    /** Moves the anchor to the position this constraint demands. */
    public abstract void apply();

    /** True when other constrains the same anchor in the same way. */
    public boolean isSameAs(Constraint other) {
        return other != null && other.getClass() == getClass() && other.anchor == anchor;
    }
}
