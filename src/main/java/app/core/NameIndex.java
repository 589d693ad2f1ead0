package app.core;

/**
 * The parts of a package by name, in the order they were added.
 */
public final class NameIndex {
    public final OrderedMap<String, PackagePart> entries = new OrderedMap<>();

    /** The position of the part with the name, or -1 when there is none. */
    public int indexOf(String name) {
        return entries.indexOf(name);
    }
}
