/*
 * Base for consumers that take each value through accept.
 */
package app.core;

public abstract class Sink<T> {
    public abstract void accept(T value);
}
