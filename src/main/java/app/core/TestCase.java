package app.core;

/**
 * A self test for engines of type T, handed to SelfTest.verify.
 */
public interface TestCase<T> {
}
