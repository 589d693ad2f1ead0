package app.document;

/**
 * The formatting state a size-table node is built in: the format whose size code picks its entry.
 */
public class Context {
    public final Format format = new Format();

    /** The format of the current item. */
    public static final class Format {
        /** The key looked up in the size table. */
        public int sizeCode;
    }
}
