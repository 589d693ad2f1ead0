package app.core;

/**
 * Thrown when an algorithm is asked for a use that approved-only mode does not allow, such as a
 * DSA key of an unapproved size.
 */
public class AlgorithmRestrictionException extends RuntimeException {
    /** The algorithm refused, or null when the check names none. */
    public final AlgorithmKey algorithm;

    public AlgorithmRestrictionException(String message, AlgorithmKey algorithm) {
        super(message);
        this.algorithm = algorithm;
    }
}
