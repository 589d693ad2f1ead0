package app.document;

/**
 * An entry filed under a name, created on first use with the value its creator holds.
 */
public class NamedEntry {
    public int value;
    /** The name the entry is filed under, or null. */
    public String name;

    /** An entry with no value yet (0), as nodes start. */
    public NamedEntry() {
        this(0);
    }

    public NamedEntry(int value) {
        this.value = value;
    }
}
