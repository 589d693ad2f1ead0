package app.core;

import java.util.Arrays;

/**
 * The factory shape digest providers share, and the known-answer test a new digest engine must
 * pass.
 */
public final class HashProviders {
    private HashProviders() {
    }

    /** Makes engines of type T, or copies one. */
    public interface EngineFactory<T> {
        /** A copy of original, with its state, when one is given; otherwise a new engine. */
        T createEngine(T original);
    }

    /** The known-answer test of a digest: the hash of "abc" must equal the expected bytes. */
    public static final class ExpectedResult implements SelfTests.KnownAnswerTest<HashCore> {
        /** The standard digest test message. */
        private static final byte[] INPUT = {'a', 'b', 'c'};

        public final byte[] expected;

        public ExpectedResult(byte[] expected) {
            this.expected = expected;
        }

        /** Hashes the test message; doFinal resets the engine, so it is handed back clean. */
        @Override
        public boolean hasPassed(HashCore engine) {
            engine.update(INPUT, 0, INPUT.length);
            byte[] out = new byte[engine.getDigestSize()];
            engine.doFinal(out, 0);
            return Arrays.equals(out, expected);
        }
    }
}
