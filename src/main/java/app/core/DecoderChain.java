package app.core;

/**
 * A chain of loaders tried one after another: when one cannot handle its input it hands it to
 * the next.
 */
public final class DecoderChain {
    private DecoderChain() {
    }

    /** One link of a chain of loaders of type T. */
    public abstract static class Loader<T extends Loader<T>> {
        /** The loader tried after this one, or null at the end of the chain. */
        public Loader<T> next;
    }
}
