package app.document;

/**
 * Receives warnings raised while a document is read or laid out.
 */
public interface WarningCallback {
    /**
     * Called once per warning.
     *
     * @param type        warning category bit, such as 131072 for font substitution
     * @param source      where the warning came from
     * @param description readable text of the warning
     */
    void warning(int type, int source, String description);
}
