package app.core;

import java.util.function.Supplier;

/**
 * A value made on first use by its factory and kept from then on; safe to share between threads.
 */
public final class LazyValue<T> {
    private final Supplier<T> factory;
    private volatile T value;

    public LazyValue(Supplier<T> factory) {
        this.factory = factory;
    }

    /** The value, made by the factory on the first call. */
    public T get() {
        T result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = factory.get();
                    value = result;
                }
            }
        }
        return result;
    }

    /** Makes the value now, if it is not made yet. */
    public void resolve() {
        get();
    }
}
