package app.core;

/**
 * What a validator sees of the stream it validates: namespace bindings, the current location, and
 * where problems and default attributes go.
 */
public interface ValidationContext {
    /** Takes a problem found by a validator. */
    void reportProblem(ValidationProblem problem);

    /** The namespace URI bound to prefix, or null when it is unbound. */
    String getNamespaceURI(String prefix);

    /**
     * Adds a defaulted attribute to the current element; returns its index, or a negative number
     * when the element already has the attribute.
     */
    int addDefault(String localName, String namespaceUri, String prefix, String value);

    /** The current location in the stream. */
    StreamLocation getLocation();
}
