/*
 * Maps one of two digest identifiers to a platform MessageDigest and wraps it in the Digest
 * interface. Any other identifier, or a platform without the named algorithm, ends in
 * IllegalArgumentException.
 */
package t7;

import l5.Oid;
import t6.Digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Finds the digest named by an algorithm identifier.
 */
public final class DigestFactory {
    private DigestFactory() {
    }

    /**
     * A new digest for the identifier: SHA-256 ("2.16.840.1.101.3.4.2.1") or SHA-512
     * ("2.16.840.1.101.3.4.2.3").
     *
     * @throws IllegalArgumentException for any other identifier
     */
    public static Digest a(Oid oid) {
        String name;
        if ("2.16.840.1.101.3.4.2.1".equals(oid.id)) {
            name = "SHA-256";
        } else if ("2.16.840.1.101.3.4.2.3".equals(oid.id)) {
            name = "SHA-512";
        } else {
            throw new IllegalArgumentException("unrecognized digest OID: " + oid);
        }
        try {
            final MessageDigest digest = MessageDigest.getInstance(name);
            return new Digest() {
                @Override
                public void update(byte[] in, int off, int len) {
                    digest.update(in, off, len);
                }

                @Override
                public int a(byte[] out, int off) {
                    // digest() returns the hash and resets the MessageDigest, so the wrapper can
                    // start a new message. out must have 32 (SHA-256) or 64 (SHA-512) bytes free
                    // from off, or arraycopy throws.
                    byte[] hash = digest.digest();
                    System.arraycopy(hash, 0, out, off, hash.length);
                    return hash.length;
                }
            };
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("unrecognized digest OID: " + oid, e);
        }
    }
}
