package app.document;

/**
 * The context node matchers are made in (NodeMatcher.container). It declares nothing of its own.
 */
public interface MatchContext {
}
