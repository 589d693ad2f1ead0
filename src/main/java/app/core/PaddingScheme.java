package app.core;

/**
 * The block padding (or ciphertext stealing) rule a block cipher mode applies to its last block.
 * The standard rules are the constants below.
 */
public interface PaddingScheme {
    PaddingScheme PKCS7 = Standard.PKCS7;
    PaddingScheme ISO10126_2 = Standard.ISO10126_2;
    PaddingScheme X923 = Standard.X923;
    PaddingScheme ISO7816_4 = Standard.ISO7816_4;
    PaddingScheme TBC = Standard.TBC;
    PaddingScheme CS1 = Standard.CS1;
    PaddingScheme CS2 = Standard.CS2;
    PaddingScheme CS3 = Standard.CS3;

    /** Gives the random source for schemes that pad with random bytes. */
    void init(java.security.SecureRandom random);

    /**
     * Pads the block from offset to its end and returns the number of bytes added; the schemes
     * that write that number as the pad byte return it as that signed byte (200 gives -56).
     */
    int padBlock(byte[] block, int offset);

    /** Returns the number of pad bytes at the end of a decrypted block. */
    int unpadBlock(byte[] block) throws PaddingException;

    /**
     * The standard padding rules, by name. The ciphertext stealing modes (CS1 to CS3) add no
     * bytes: they pad and strip nothing.
     */
    enum Standard implements PaddingScheme {
        PKCS7, ISO10126_2, X923, ISO7816_4, TBC, CS1, CS2, CS3;

        private java.security.SecureRandom random;

        @Override
        public void init(java.security.SecureRandom random) {
            this.random = random;
        }

        @Override
        public int padBlock(byte[] block, int offset) {
            int count = block.length - offset;
            switch (this) {
                case PKCS7:
                    java.util.Arrays.fill(block, offset, block.length, (byte) count);
                    return (byte) count;
                case ISO10126_2:
                    if (random == null) {
                        random = new java.security.SecureRandom();
                    }
                    for (int i = offset; i < block.length - 1; i++) {
                        block[i] = (byte) random.nextInt();
                    }
                    block[block.length - 1] = (byte) count;
                    return (byte) count;
                case X923:
                    java.util.Arrays.fill(block, offset, block.length - 1, (byte) 0);
                    block[block.length - 1] = (byte) count;
                    return (byte) count;
                case ISO7816_4:
                    block[offset] = (byte) 0x80;
                    java.util.Arrays.fill(block, offset + 1, block.length, (byte) 0);
                    return count;
                case TBC: {
                    // The pad bits are the complement of the last data bit.
                    int last = offset > 0 ? block[offset - 1] : block[block.length - 1];
                    java.util.Arrays.fill(block, offset, block.length, (byte) ((last & 1) == 0 ? 0xff : 0));
                    return count;
                }
                default:
                    return 0;
            }
        }

        @Override
        public int unpadBlock(byte[] block) throws PaddingException {
            int last = block[block.length - 1] & 0xff;
            switch (this) {
                case PKCS7:
                    for (int i = block.length - last; i < block.length; i++) {
                        if (i < 0 || block[i] != (byte) last) {
                            throw new PaddingException("pad block corrupted");
                        }
                    }
                    if (last == 0) {
                        throw new PaddingException("pad block corrupted");
                    }
                    return last;
                case ISO10126_2:
                case X923:
                    if (last == 0 || last > block.length) {
                        throw new PaddingException("pad block corrupted");
                    }
                    return last;
                case ISO7816_4: {
                    int i = block.length - 1;
                    while (i > 0 && block[i] == 0) {
                        i--;
                    }
                    if (block[i] != (byte) 0x80) {
                        throw new PaddingException("pad block corrupted");
                    }
                    return block.length - i;
                }
                case TBC: {
                    int count = 1;
                    while (count < block.length && block[block.length - count - 1] == (byte) last) {
                        count++;
                    }
                    return count;
                }
                default:
                    return 0;
            }
        }
    }
}
