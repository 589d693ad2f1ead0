package app.document;

import java.util.HashMap;

import app.core.StyleSourceBase;

/**
 * Reads the optional fields of a record whose presence is given by bits of a flag word, and
 * stores each field read under its property id.
 */
public final class FlagWriter {
    /** The id of a field that is read and returned but not stored. */
    public static final int UNSTORED = 31999;

    public final StyleSourceBase source;
    public final HashMap<Integer, Object> properties;
    /** The flag word the masks are tested against. */
    public int bits;

    public FlagWriter(StyleSourceBase source, HashMap<Integer, Object> properties) {
        this.source = source;
        this.properties = properties;
    }

    /**
     * When mask is set in bits, reads a field of size bytes (1, 2 or 4), stores it under id and
     * returns it; otherwise reads nothing and returns 0.
     */
    public int writeFlag(int mask, int size, int id) {
        if ((bits & mask) == 0) {
            return 0;
        }
        int value;
        switch (size) {
            case 1:
                value = source.readByte() & 0xff;
                break;
            case 2:
                value = source.readShort() & 0xffff;
                break;
            default:
                value = source.readInt();
                break;
        }
        if (id != UNSTORED) {
            properties.put(id, value);
        }
        return value;
    }

    /** Stores whether mask is set in bits under id; the flag has no field of its own. */
    public void writeEntry(int mask, int id) {
        properties.put(id, (bits & mask) != 0);
    }

    /** Stores a value read earlier under id when mask is set in bits. */
    public void writeRef(int mask, int value, int id) {
        if ((bits & mask) != 0) {
            properties.put(id, value);
        }
    }
}
