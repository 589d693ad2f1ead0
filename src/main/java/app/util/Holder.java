package app.util;

/**
 * A slot a method fills in for its caller, such as the relationship id of a part it creates.
 */
public final class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
