package app.document;

import app.core.BlockCipher;
import app.core.ByteSource;

/**
 * Encrypts a package (or a verifier) block by block with a block cipher, as ECMA-376 standard
 * encryption does: the data must be a whole number of blocks.
 */
public final class PackageCipher {
    public final BlockCipher engine;
    /** The number of blocks read and encrypted in one step of a stream. */
    public final int blocksPerStep;

    public PackageCipher(BlockCipher engine, int blocksPerStep) {
        this.engine = engine;
        this.blocksPerStep = Math.max(blocksPerStep, 1);
    }

    /** The first length bytes of data (a whole number of blocks), encrypted. */
    public byte[] encrypt(byte[] data, int length) {
        int blockSize = engine.getBlockSize();
        if (length % blockSize != 0) {
            throw new IllegalArgumentException("The data is not a whole number of cipher blocks.");
        }
        byte[] result = new byte[length];
        for (int offset = 0; offset < length; offset += blockSize) {
            engine.processBlock(data, offset, result, offset);
        }
        return result;
    }

    /** Encrypts plain from its position to its end into output at output's position. */
    public void encrypt(ByteSource plain, ByteSource output) {
        byte[] buffer = new byte[engine.getBlockSize() * blocksPerStep];
        int count;
        while ((count = readFully(plain, buffer)) > 0) {
            byte[] encrypted = encrypt(buffer, count);
            output.write(encrypted, 0, count);
        }
    }

    private static int readFully(ByteSource source, byte[] buffer) {
        int total = 0;
        int n;
        while (total < buffer.length && (n = source.read(buffer, total, buffer.length - total)) > 0) {
            total += n;
        }
        return total;
    }
}
