package app.document;

/**
 * Decides which syntax nodes of a formula a search takes (see OperandMatcher).
 */
public abstract class NodeMatcher {
    /** The context the matcher was made in. */
    public final MatchContext container;

    protected NodeMatcher(MatchContext container) {
        this.container = container;
    }

    /** Whether arg is taken; f is the matcher the search runs with. */
    public abstract boolean matches(NodeMatcher f, SyntaxNode arg);

    /** Whether this matcher covers other: a matcher covers itself only. */
    public boolean includes(NodeMatcher other) {
        return other == this;
    }
}
