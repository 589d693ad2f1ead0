package app.document;

import app.util.ByteWriter;

/**
 * A record kept in its own storage stream, such as "\u0003ObjInfo": it knows its kind, the stream
 * name it is stored under, and how to write its fields.
 */
public abstract class BaseRecord {
    /** The record kind. */
    public final int kind;

    public BaseRecord(int kind) {
        this.kind = kind;
    }

    public abstract void writeTo(ByteWriter sink);

    /** The name of the stream the record is stored in. */
    public abstract String getTag();
}
