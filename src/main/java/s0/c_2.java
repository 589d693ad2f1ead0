package s0;

/**
 * Thrown when a barcode's error correction finds more errors than it can repair.
 */
public final class c_2 extends Exception {
    private static final c_2 INSTANCE = new c_2();

    /** The shared instance; it carries no stack trace, as the failure is an expected outcome. */
    public static c_2 k() {
        return INSTANCE;
    }

    private c_2() {
        super(null, null, false, false);
    }
}
