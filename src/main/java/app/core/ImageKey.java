package app.core;

import java.util.Arrays;

/**
 * The bytes of an image as a map key: two keys are equal when their bytes are.
 */
public final class ImageKey {
    private final byte[] bytes;
    private final int hash;

    public ImageKey(byte[] bytes) {
        this.bytes = bytes;
        this.hash = Arrays.hashCode(bytes);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageKey && hash == ((ImageKey) other).hash && Arrays.equals(bytes, ((ImageKey) other).bytes);
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
