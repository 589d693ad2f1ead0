package n8;

/**
 * Hands out loggers by name.
 */
public interface LoggerFactory {
    /** The logger with the given name; the same name gives the same logger. */
    Logger getLogger(String name);
}
