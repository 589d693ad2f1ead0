package app.core;

/**
 * The RIPEMD-128 digest (16-byte hash), the engine ElementFactory makes and checks against the
 * known answer for "abc". The copy constructor takes over a digest part way through a message.
 */
public final class HashCoreImpl implements HashCore {
    private static final int DIGEST_LENGTH = 16;

    /** Message word order of the left line, round by round. */
    private static final int[] R_LEFT = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            7, 4, 13, 1, 10, 6, 15, 3, 12, 0, 9, 5, 2, 14, 11, 8,
            3, 10, 14, 4, 9, 15, 8, 1, 2, 7, 0, 6, 13, 11, 5, 12,
            1, 9, 11, 10, 0, 8, 12, 4, 13, 3, 7, 15, 14, 5, 6, 2};
    /** Message word order of the right line. */
    private static final int[] R_RIGHT = {
            5, 14, 7, 0, 9, 2, 11, 4, 13, 6, 15, 8, 1, 10, 3, 12,
            6, 11, 3, 7, 0, 13, 5, 10, 14, 15, 8, 12, 4, 9, 1, 2,
            15, 5, 1, 3, 7, 14, 6, 9, 11, 8, 12, 2, 10, 0, 4, 13,
            8, 6, 4, 1, 3, 11, 15, 0, 5, 12, 2, 13, 9, 7, 10, 14};
    /** Left rotations of the left line. */
    private static final int[] S_LEFT = {
            11, 14, 15, 12, 5, 8, 7, 9, 11, 13, 14, 15, 6, 7, 9, 8,
            7, 6, 8, 13, 11, 9, 7, 15, 7, 12, 15, 9, 11, 7, 13, 12,
            11, 13, 6, 7, 14, 9, 13, 15, 14, 8, 13, 6, 5, 12, 7, 5,
            11, 12, 14, 15, 14, 15, 9, 8, 9, 14, 5, 6, 8, 6, 5, 12};
    /** Left rotations of the right line. */
    private static final int[] S_RIGHT = {
            8, 9, 9, 11, 13, 15, 15, 5, 7, 7, 8, 11, 14, 14, 12, 6,
            9, 13, 15, 7, 12, 8, 9, 11, 7, 7, 12, 7, 6, 15, 13, 11,
            9, 7, 15, 11, 8, 6, 6, 14, 12, 13, 5, 14, 13, 13, 7, 5,
            15, 5, 8, 11, 14, 14, 6, 14, 6, 9, 12, 9, 12, 5, 15, 8};
    private static final int[] K_LEFT = {0x00000000, 0x5A827999, 0x6ED9EBA1, 0x8F1BBCDC};
    private static final int[] K_RIGHT = {0x50A28BE6, 0x5C4DD124, 0x6D703EF3, 0x00000000};

    private final int[] state = new int[4];
    /** The words of the block being filled. */
    private final int[] block = new int[16];
    /** The bytes of the current word that are not yet complete. */
    private final byte[] word = new byte[4];
    private int wordLength;
    private int blockWords;
    private long byteCount;

    public HashCoreImpl() {
        reset();
    }

    /** A copy of digest, with the bytes fed to it so far. */
    public HashCoreImpl(HashCoreImpl digest) {
        System.arraycopy(digest.state, 0, state, 0, state.length);
        System.arraycopy(digest.block, 0, block, 0, block.length);
        System.arraycopy(digest.word, 0, word, 0, word.length);
        wordLength = digest.wordLength;
        blockWords = digest.blockWords;
        byteCount = digest.byteCount;
    }

    @Override
    public int getDigestSize() {
        return DIGEST_LENGTH;
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        for (int i = 0; i < length; i++) {
            update(in[offset + i]);
        }
    }

    private void update(byte b) {
        word[wordLength++] = b;
        if (wordLength == 4) {
            block[blockWords++] = (word[0] & 0xff) | (word[1] & 0xff) << 8 | (word[2] & 0xff) << 16 | (word[3] & 0xff) << 24;
            wordLength = 0;
            if (blockWords == 16) {
                processBlock();
            }
        }
        byteCount++;
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        long bitLength = byteCount << 3;
        // Padding: a single 1 bit, zeros up to 56 bytes into a block, then the bit length
        // (little-endian).
        update((byte) 0x80);
        while (wordLength != 0 || blockWords != 14) {
            update((byte) 0);
        }
        block[14] = (int) bitLength;
        block[15] = (int) (bitLength >>> 32);
        processBlock();
        for (int i = 0; i < 4; i++) {
            int v = state[i];
            out[offset + i * 4] = (byte) v;
            out[offset + i * 4 + 1] = (byte) (v >>> 8);
            out[offset + i * 4 + 2] = (byte) (v >>> 16);
            out[offset + i * 4 + 3] = (byte) (v >>> 24);
        }
        reset();
        return DIGEST_LENGTH;
    }

    private void reset() {
        state[0] = 0x67452301;
        state[1] = 0xEFCDAB89;
        state[2] = 0x98BADCFE;
        state[3] = 0x10325476;
        java.util.Arrays.fill(block, 0);
        wordLength = 0;
        blockWords = 0;
        byteCount = 0;
    }

    /** Round function j (0..3) of the left line; the right line takes them in reverse order. */
    private static int f(int j, int x, int y, int z) {
        switch (j) {
            case 0:
                return x ^ y ^ z;
            case 1:
                return (x & y) | (~x & z);
            case 2:
                return (x | ~y) ^ z;
            default:
                return (x & z) | (y & ~z);
        }
    }

    private void processBlock() {
        int al = state[0], bl = state[1], cl = state[2], dl = state[3];
        int ar = al, br = bl, cr = cl, dr = dl;
        for (int i = 0; i < 64; i++) {
            int round = i >> 4;
            int t = Integer.rotateLeft(al + f(round, bl, cl, dl) + block[R_LEFT[i]] + K_LEFT[round], S_LEFT[i]);
            al = dl;
            dl = cl;
            cl = bl;
            bl = t;
            t = Integer.rotateLeft(ar + f(3 - round, br, cr, dr) + block[R_RIGHT[i]] + K_RIGHT[round], S_RIGHT[i]);
            ar = dr;
            dr = cr;
            cr = br;
            br = t;
        }
        int t = state[1] + cl + dr;
        state[1] = state[2] + dl + ar;
        state[2] = state[3] + al + br;
        state[3] = state[0] + bl + cr;
        state[0] = t;
        blockWords = 0;
        java.util.Arrays.fill(block, 0);
    }
}
