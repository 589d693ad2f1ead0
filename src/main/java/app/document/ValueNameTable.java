package app.document;

/**
 * The XML names of the values of one enumeration, the value being the index of its name.
 */
public final class ValueNameTable {
    private final String[] names;

    public ValueNameTable(String... names) {
        this.names = names;
    }

    /** The name of the value; fallback when the value has none. */
    public String getName(int value, String fallback) {
        if (value >= 0 && value < names.length && names[value] != null) {
            return names[value];
        }
        return fallback;
    }
}
