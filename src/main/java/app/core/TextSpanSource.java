/*
 * Supplies a TextSpan through getHandle.
 */
package app.core;

public interface TextSpanSource {
    TextSpan getHandle();
}
