package app.core;

/**
 * A set of atoms that can be asked for membership and printed.
 */
public abstract class AtomSet {
    /** The kind of set, given by the subclass. */
    public final int kind;

    public AtomSet(int kind) {
        this.kind = kind;
    }

    /** True when the set cannot grow or shrink. */
    public abstract boolean isFixedSize();

    /** Appends the atoms to builder with separator between them. */
    public abstract void appendTo(StringBuilder builder, String separator);

    public abstract boolean contains(Atom atom);

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        appendTo(builder, ", ");
        return builder.append('}').toString();
    }
}
