package app.core;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Makes new UUIDs: random ones, and ones generated from a name.
 */
public final class UuidGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UuidGenerator() {
    }

    /** A new random (version 4) UUID. */
    public static UUID generate() {
        return UUID.randomUUID();
    }

    /**
     * A name-based (version 3) UUID over the name and 16 fresh random bytes, so that every call
     * gives a new value even for the same name.
     */
    public static UUID fromName(String name) {
        byte[] nameBytes = (name == null ? "" : name).getBytes(StandardCharsets.UTF_8);
        byte[] input = new byte[nameBytes.length + 16];
        System.arraycopy(nameBytes, 0, input, 0, nameBytes.length);
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        System.arraycopy(salt, 0, input, nameBytes.length, 16);
        return UUID.nameUUIDFromBytes(input);
    }
}
