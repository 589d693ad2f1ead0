package app.core;

/**
 * An interned name, compared by its text; atom sets such as CompactSet hold them.
 */
public final class Atom implements Comparable<Atom> {
    public final String name;
    private final int hash;

    public Atom(String name) {
        this.name = name;
        this.hash = name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof Atom && ((Atom) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public int compareTo(Atom other) {
        return name.compareTo(other.name);
    }

    @Override
    public String toString() {
        return name;
    }
}
