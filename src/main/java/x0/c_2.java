package x0;

/**
 * Thrown when a Reed-Solomon code word has more errors than the decoder can correct.
 */
public final class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
