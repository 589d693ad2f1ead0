package app.document;

/**
 * What a named reference belongs to: it looks up the display name for a reference's prefix.
 */
public interface Owner {
    /** The name stored under key, or defaultValue when there is none. */
    String lookup(String key, String defaultValue);
}
