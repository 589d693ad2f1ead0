package app.core;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Builds deterministic random bit generators (Hash_DRBG of NIST SP 800-90A) over a digest, seeded
 * from an entropy source.
 */
public final class DrbgFactory {
    private DrbgFactory() {
    }

    /** The settings a builder starts from. */
    public static final class Defaults {
        /** The digest the generators are built on. */
        public final AlgorithmSpec digest;

        Defaults(AlgorithmSpec digest) {
            this.digest = digest;
        }
    }

    public static final Defaults defaults = new Defaults(HashEngines.Algorithms.engineDefault);

    /** The settings of one generator: digest, personalization, entropy source and strengths. */
    public static final class Builder {
        public final AlgorithmSpec digest;
        /** The personalization string mixed into the seed, or null. */
        public final byte[] personalization;
        public final RandomSource entropySource;
        /** The security strength in bits. */
        public int securityStrength = 256;
        /** The entropy read for each (re)seed, in bits. */
        public int entropyBits = 256;

        public Builder(AlgorithmSpec digest, byte[] personalization, RandomSource entropySource) {
            this.digest = digest;
            this.personalization = personalization;
            this.entropySource = entropySource;
        }

        /**
         * A generator seeded with fresh entropy, the nonce and the personalization; with
         * predictionResistant set it reseeds before each request. additionalInput (or null) goes
         * into the first seed as well.
         */
        public SecureRandom build(byte[] nonce, boolean predictionResistant, byte[] additionalInput) {
            return new HashDrbg(this, nonce, predictionResistant, additionalInput);
        }
    }

    /** The Hash_DRBG mechanism. */
    private static final class HashDrbg extends SecureRandom {
        private static final long serialVersionUID = 1L;

        private final transient HashCore hash;
        private final transient RandomSource entropySource;
        private final int entropyBits;
        private final boolean predictionResistant;
        /** The seed length in bits: 440 for digests up to 256 bits, 888 above. */
        private final int seedLength;
        private byte[] value;
        private byte[] constant;
        private long reseedCounter;

        HashDrbg(Builder builder, byte[] nonce, boolean predictionResistant, byte[] additionalInput) {
            this.hash = HashEngines.create(builder.digest);
            this.entropySource = builder.entropySource;
            this.entropyBits = Math.max(builder.entropyBits, builder.securityStrength);
            this.predictionResistant = predictionResistant;
            this.seedLength = hash.getDigestSize() <= 32 ? 440 : 888;
            byte[] seed = concat(entropySource.getEntropy(entropyBits), nonce, builder.personalization, additionalInput);
            value = hashDf(seed, seedLength);
            constant = hashDf(concat(new byte[]{0}, value), seedLength);
            reseedCounter = 1;
        }

        private void reseedWith(byte[] additionalInput) {
            byte[] seed = concat(new byte[]{1}, value, entropySource.getEntropy(entropyBits), additionalInput);
            value = hashDf(seed, seedLength);
            constant = hashDf(concat(new byte[]{0}, value), seedLength);
            reseedCounter = 1;
        }

        @Override
        public synchronized void nextBytes(byte[] bytes) {
            if (predictionResistant) {
                reseedWith(null);
            }
            // Hashgen: hash V, V + 1, V + 2 ... until enough bytes are out.
            byte[] data = value.clone();
            int offset = 0;
            while (offset < bytes.length) {
                byte[] block = digest(data);
                int n = Math.min(block.length, bytes.length - offset);
                System.arraycopy(block, 0, bytes, offset, n);
                offset += n;
                data = add(data, BigInteger.ONE);
            }
            // V = V + Hash(0x03 || V) + C + reseed_counter.
            BigInteger h = new BigInteger(1, digest(concat(new byte[]{3}, value)));
            BigInteger sum = new BigInteger(1, constant).add(h).add(BigInteger.valueOf(reseedCounter));
            value = add(value, sum);
            reseedCounter++;
        }

        @Override
        public synchronized void setSeed(byte[] seed) {
            // Before the constructor has run (SecureRandom calls this), there is nothing to reseed.
            if (hash != null) {
                reseedWith(seed);
            }
        }

        /** (data + addend) mod 2^seedLength, as seedLength / 8 bytes. */
        private byte[] add(byte[] data, BigInteger addend) {
            BigInteger modulus = BigInteger.ONE.shiftLeft(seedLength);
            byte[] raw = new BigInteger(1, data).add(addend).mod(modulus).toByteArray();
            byte[] result = new byte[seedLength / 8];
            int n = Math.min(raw.length, result.length);
            System.arraycopy(raw, raw.length - n, result, result.length - n, n);
            return result;
        }

        private byte[] digest(byte[] data) {
            byte[] out = new byte[hash.getDigestSize()];
            hash.update(data, 0, data.length);
            hash.doFinal(out, 0);
            return out;
        }

        /** Hash_df: the input spread over bits output bits by hashing it with a counter. */
        private byte[] hashDf(byte[] input, int bits) {
            byte[] result = new byte[bits / 8];
            int offset = 0;
            for (int counter = 1; offset < result.length; counter++) {
                byte[] prefix = {(byte) counter, (byte) (bits >>> 24), (byte) (bits >>> 16), (byte) (bits >>> 8), (byte) bits};
                byte[] block = digest(concat(prefix, input));
                int n = Math.min(block.length, result.length - offset);
                System.arraycopy(block, 0, result, offset, n);
                offset += n;
            }
            return result;
        }

        private static byte[] concat(byte[]... parts) {
            int length = 0;
            for (byte[] part : parts) {
                length += part == null ? 0 : part.length;
            }
            byte[] result = new byte[length];
            int offset = 0;
            for (byte[] part : parts) {
                if (part != null) {
                    System.arraycopy(part, 0, result, offset, part.length);
                    offset += part.length;
                }
            }
            return result;
        }
    }
}
