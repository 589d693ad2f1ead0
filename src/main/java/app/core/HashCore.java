package app.core;

/**
 * A message digest engine: bytes go in with update and the hash comes out with doFinal, which
 * also resets the engine for the next message.
 */
public interface HashCore {
    /** The length of the hash in bytes. */
    int getDigestSize();

    void update(byte[] in, int offset, int length);

    /** Writes the hash at offset of out, resets the engine and returns the number of bytes written. */
    int doFinal(byte[] out, int offset);
}
