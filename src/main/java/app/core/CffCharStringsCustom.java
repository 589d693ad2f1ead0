package app.core;

/**
 * A custom CFF encoding, kept as its raw bytes (format byte, codes or ranges, supplements).
 */
public class CffCharStringsCustom extends CffCharStrings {
    public byte[] data;

    @Override
    public byte[] getData() {
        return data;
    }
}
