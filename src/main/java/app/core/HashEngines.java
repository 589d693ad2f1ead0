package app.core;

/**
 * Makes digest engines for algorithms by name, through the JDK's MessageDigest.
 */
public final class HashEngines {
    private HashEngines() {
    }

    /** The digest algorithms engines are made for. */
    public static final class Algorithms {
        private Algorithms() {
        }

        /** The digest RecordCopier makes when it has no engine to copy. */
        public static final AlgorithmKey engineDefault = new AlgorithmKey("SHA-256", null, null);

        /** The digest DSA signs with when its parameters name none: SHA-1. */
        public static final HashAlgorithm dsaDefault = new HashAlgorithm(1);
    }

    /** A new engine for algorithm, whose name is a JDK digest name. */
    public static HashCore create(AlgorithmSpec algorithm) {
        return new HashEngineImpl(algorithm.name);
    }
}
