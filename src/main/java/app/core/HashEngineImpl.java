package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A digest engine that hands on to the JDK's MessageDigest for the named algorithm; the copy
 * constructor takes over the state of an engine part way through a message.
 */
public final class HashEngineImpl implements HashCore {
    private final MessageDigest digest;

    /** An engine for the JDK algorithm name, such as "SHA-256". */
    public HashEngineImpl(String algorithm) {
        try {
            this.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("Unknown digest algorithm: " + algorithm, e);
        }
    }

    /** A copy of engine, with the bytes fed to it so far. */
    public HashEngineImpl(HashEngineImpl engine) {
        try {
            this.digest = (MessageDigest) engine.digest.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException("Digest " + engine.digest.getAlgorithm() + " cannot be copied", e);
        }
    }

    @Override
    public int getDigestSize() {
        return digest.getDigestLength();
    }

    @Override
    public void update(byte[] in, int offset, int length) {
        digest.update(in, offset, length);
    }

    @Override
    public int doFinal(byte[] out, int offset) {
        byte[] hash = digest.digest();
        System.arraycopy(hash, 0, out, offset, hash.length);
        return hash.length;
    }
}
