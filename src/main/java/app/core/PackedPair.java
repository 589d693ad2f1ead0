package app.core;

/**
 * Two floats packed in a long, the first in the low half, as BitPacker packs them.
 */
public final class PackedPair {
    public long bits;

    public PackedPair(long bits) {
        this.bits = bits;
    }
}
