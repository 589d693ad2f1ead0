package app.core;

/**
 * The kinds of self test SelfTest.verify runs on a new engine.
 */
public final class SelfTests {
    private SelfTests() {
    }

    /** A test that runs an engine on a known input and compares its output with the known answer. */
    public interface KnownAnswerTest<T> extends TestCase<T> {
        boolean hasPassed(T engine) throws Exception;
    }
}
