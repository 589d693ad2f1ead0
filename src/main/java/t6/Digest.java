package t6;

/**
 * A message digest that is fed bytes and then writes its hash.
 */
public interface Digest {
    /** Adds len bytes of in, from off, to the digest. */
    void update(byte[] in, int off, int len);

    /**
     * Writes the hash to out at off and resets the digest.
     *
     * @return the number of bytes written
     */
    int a(byte[] out, int off);
}
