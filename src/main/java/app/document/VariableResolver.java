package app.document;

/**
 * Gives the value of a named variable, such as a bookmark or document property an expression
 * refers to.
 */
public interface VariableResolver {
    /** The value of the named variable, or defaultValue when it has none. */
    String resolve(String name, String defaultValue);
}
