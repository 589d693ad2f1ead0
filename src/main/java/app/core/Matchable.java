package app.core;

/**
 * Something a node visitor can test for a match.
 */
public interface Matchable {
}
