package app.core;

/**
 * The cache of names a root input source shares with the input sources it opens.
 */
public final class NameCache {
}
