package app.core;

/**
 * The raw bytes of a key.
 */
public final class KeyData {
    public final byte[] bytes;

    public KeyData(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The key length in bytes. */
    public int byteLength() {
        return bytes.length;
    }
}
