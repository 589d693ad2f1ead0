package app.document;

import app.core.BinaryOutput;

/**
 * A record that writes its own fields to a binary output.
 */
public interface RecordWritable {
    void write(BinaryOutput writer);
}
