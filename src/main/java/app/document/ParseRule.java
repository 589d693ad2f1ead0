package app.document;

/**
 * One rule of a parse: whether it fits the state reached so far, and what it does to that state.
 */
public interface ParseRule {
    /** Whether the rule fits state. */
    boolean matches(ParseState state);

    /** Applies the rule to state. */
    void apply(ParseState state);
}
