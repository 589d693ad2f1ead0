/*
 * Byte transform whose transform throws UnsupportedOperationException for every mode; the mode is
 * only stored, and 2 is passed to the superclass.
 */
package app.core;

public final class UnsupportedDecoder extends ByteTransform {
    public final int mode;

    public UnsupportedDecoder(int mode) {
        super(2);
        this.mode = mode;
    }

    @Override
    public final int transform(byte[] data, int offset, int length, int limit, int[] output, int outputOffset) {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
