package app.core;

import java.security.SecureRandom;

/**
 * A source of entropy for a random bit generator, read from a SecureRandom: either its seed
 * generator (true entropy) or its output.
 */
public final class RandomSource {
    public final SecureRandom random;
    /** Whether the entropy comes from the random's seed generator instead of its output. */
    public final boolean useSeed;

    public RandomSource(SecureRandom random, boolean useSeed) {
        this.random = random;
        this.useSeed = useSeed;
    }

    /** bits of fresh entropy, rounded up to whole bytes. */
    public byte[] getEntropy(int bits) {
        int length = (bits + 7) / 8;
        if (useSeed) {
            return random.generateSeed(length);
        }
        byte[] entropy = new byte[length];
        random.nextBytes(entropy);
        return entropy;
    }
}
