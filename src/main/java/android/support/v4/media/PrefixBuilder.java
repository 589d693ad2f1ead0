package android.support.v4.media;

/**
 * Outlined helper: starts a string builder with a prefix.
 */
public class PrefixBuilder {

    public static StringBuilder a(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
