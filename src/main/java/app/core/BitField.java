/*
 * Reads flags from a 16-bit value, numbering bit positions from the most significant bit (position
 * 0) down to the least significant (position 15).
 */
package app.core;

public final class BitField {

    public short bits;

    public BitField(int flags) {
    }

    public boolean isBit1() {
        return testBit(1);
    }

    public boolean isBit4() {
        return testBit(4);
    }

    public int readHighBits() {
        return extractBits(8, 15);
    }

    /**
     * Position 0 is the top bit. Offset 1 gives a shift of 14 and a mask of 0x4000, and offset 4
     * gives 0x0800; the test is delegated to PrintUtils.shortsShareBit.
     */
    public boolean testBit(int offset) {
        int shift = 15 - offset;
        short mask = (short) (1 << shift);
        return PrintUtils.shortsShareBit(bits, mask);
    }

    /**
     * Shifting left by start and masking to 16 bits drops the higher positions, and the right
     * shift by 15 minus (end - start) keeps the requested ones. For example, bits 0x12AB with
     * start 8 and end 15 gives 0xAB00 shifted right by 8, so the result is 0xAB.
     */
    public int extractBits(int start, int end) {
        int size = end - start;
        int value = (bits & 0xFFFF) << start & 0xFFFF;
        int shift = 15 - (size);
        return value >> shift;
    }

}
