package app.document;

import app.core.StyleSourceBase;
import app.core.TtfReader;

/**
 * A record of a fixed type whose payload size is known when it is created; read takes exactly
 * size bytes.
 */
public abstract class SizedRecord {
    public final int type;
    public final int size;

    public SizedRecord(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public abstract void read(StyleSourceBase reader);

    public abstract void write(TtfReader writer);
}
