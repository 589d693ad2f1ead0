package app.document;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * The hash a protection keeps of its password (ISO/IEC 29500): SHA-512 of a random salt and the
 * UTF-16LE password, rehashed spinCount times with the iteration number; values in base 64.
 */
public final class PasswordHash {
    public String algorithmName = "SHA-512";
    public String hashValue;
    public String saltValue;
    public int spinCount = 100000;

    /** Whether there is a hash to write. */
    public boolean hasValue() {
        return hashValue != null;
    }

    /** Hashes the password with a new salt; a null or empty password clears the hash. */
    public void compute(String password) {
        if (password == null || password.isEmpty()) {
            hashValue = null;
            saltValue = null;
            return;
        }
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            digest.update(salt);
            byte[] hash = digest.digest(password.getBytes(StandardCharsets.UTF_16LE));
            for (int i = 0; i < spinCount; i++) {
                digest.update(hash);
                digest.update(new byte[] {(byte) i, (byte) (i >> 8), (byte) (i >> 16), (byte) (i >> 24)});
                hash = digest.digest();
            }
            hashValue = Base64.getEncoder().encodeToString(hash);
            saltValue = Base64.getEncoder().encodeToString(salt);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
