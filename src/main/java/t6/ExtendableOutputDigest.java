package t6;

/**
 * A digest with output of any length (an extendable-output function such as SHAKE).
 */
public interface ExtendableOutputDigest extends Digest {
    /**
     * Writes len bytes of output to out at off and resets the digest.
     *
     * @return the number of bytes written
     */
    int e(byte[] out, int off, int len);
}
