package app.core;

/**
 * What a validator's createNode makes for the element it validates.
 */
public interface NodeInfo {
}
