package n8;

/**
 * A named logger.
 */
public interface Logger {
    /** The name the logger was asked for by. */
    String getName();
}
