/*
 * Runs a known-answer self test on an algorithm engine and returns the engine only if the test
 * passes.
 */
package app.core;

public final class SelfTest {
   public static <T> T verify(AlgorithmSpec algorithm, T engine, TestCase<T> test) {
      // Any exception, including the failure thrown just below, is rethrown wrapped with the
      // "Exception on self test" message.
      try {
         if (!((SelfTests.KnownAnswerTest) test).hasPassed(engine)) {
            throw new SelfTestError("Self test failed: " + ((AlgorithmSpec) algorithm).name);
         }
         return engine;
      } catch (Exception e) {
         throw new SelfTestError("Exception on self test: " + ((AlgorithmSpec) algorithm).name, e);
      }
   }

   public static final class SelfTestError extends RuntimeException {
      public SelfTestError(String message) {
         super(message);
      }

      public SelfTestError(String message, Throwable cause) {
         super(message, cause);
      }
   }
}
