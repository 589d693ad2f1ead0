package app.core;

/**
 * A cipher that transforms fixed-size blocks one at a time.
 */
public interface BlockCipher {
    /** The size of a block in bytes. */
    int getBlockSize();

    /** Transforms the block at inOffset of in into out at outOffset; returns the block size. */
    int processBlock(byte[] in, int inOffset, byte[] out, int outOffset);
}
