package app.core;

/**
 * A span in which a document holds back its change notifications; end closes it.
 */
public interface UpdateScope {
    void end();
}
