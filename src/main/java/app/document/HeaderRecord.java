package app.document;

import app.core.RecordWriter;

/**
 * A record that starts with a fixed header, which a subclass writes word by word.
 */
public abstract class HeaderRecord {
    /** Writes the record's header words to output. */
    public abstract void writeHeader(RecordWriter output);
}
