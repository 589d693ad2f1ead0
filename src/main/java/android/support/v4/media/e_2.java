package android.support.v4.media;

/**
 * Outlined helper: starts a string builder with a prefix.
 */
public class e_2 {

    public static StringBuilder a(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
