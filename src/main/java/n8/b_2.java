package n8;

/**
 * A named logger.
 */
public interface b_2 {
    /** The name the logger was asked for by. */
    String getName();
}
