package app.document;

/**
 * Flag bits of a child node.
 */
public final class NodeFlags {
    public int bits;

    /** True when no flag is set. */
    public boolean isNone() {
        return bits == 0;
    }
}
