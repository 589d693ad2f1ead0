package app.core;

/**
 * A key together with its length in bits.
 */
public final class KeyMaterial {
    public final KeyData key;
    public final int bitLength;

    public KeyMaterial(KeyData key, int bitLength) {
        this.key = key;
        this.bitLength = bitLength;
    }
}
