package app.document;

/**
 * The state text nodes are appended in: the text written so far (a StringBuilder) and the
 * resolver that gives the values of named operands (a VariableResolver).
 */
public class RegionStack {
    /** Where appended text goes, a StringBuilder. */
    public Object output;
    /** Resolves named operands, a VariableResolver. */
    public Object resolver;
}
