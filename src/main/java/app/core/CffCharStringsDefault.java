package app.core;

/**
 * A predefined CFF encoding: 0 Standard, 1 Expert.
 */
public class CffCharStringsDefault extends CffCharStrings {
    public final int id;

    public CffCharStringsDefault(int id) {
        this.id = id;
    }

    @Override
    public byte[] getData() {
        return null;
    }
}
