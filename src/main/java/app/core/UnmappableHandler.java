package app.core;

/**
 * The state an encoder keeps for characters its charset cannot map, which it converts and
 * re-encodes instead.
 */
public interface UnmappableHandler {
}
