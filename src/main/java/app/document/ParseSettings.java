package app.document;

/**
 * How a field formula is read: bit 1 reads a name (such as a bookmark's) as a reference to it
 * (ParsedField); without it a name is a syntax error.
 */
public final class ParseSettings {
    public final int flags;

    public ParseSettings(int flags) {
        this.flags = flags;
    }

    public boolean allowsNames() {
        return (flags & 1) != 0;
    }
}
