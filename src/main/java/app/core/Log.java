package app.core;

/**
 * Receives the warnings a metafile reader raises, such as records it does not support.
 */
public interface Log {
    /**
     * @param type        the warning's kind
     * @param source      where it came from (11 for metafiles)
     * @param description readable text of the warning
     */
    void log(int type, int source, String description);

    /** Logs the description with its "{0}" items replaced by the arguments. */
    default void log(int type, int source, String format, Object... args) {
        log(type, source, StringUtils.format(format, args));
    }
}
