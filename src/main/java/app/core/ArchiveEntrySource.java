package app.core;

/**
 * Reads the entries of an archive one after another: nextEntry moves to the next entry, whose
 * name, size, time and method can then be read and whose bytes readEntry copies out.
 */
public abstract class ArchiveEntrySource {
    public abstract void close();

    /** Moves to the next entry; false at the end of the archive. */
    public abstract boolean nextEntry();

    public abstract String getEntryName();

    /** The uncompressed size, or -1 when it is not known yet. */
    public abstract int getEntrySize();

    /** Copies the current entry's bytes into target. */
    public abstract void readEntry(ByteSource target);

    public abstract DateValue getEntryTime();

    /** The compression method (0 stored, 8 deflated). */
    public abstract int getEntryMethod();
}
