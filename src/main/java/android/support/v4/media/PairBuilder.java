package android.support.v4.media;

/**
 * Outlined helper: a builder holding two strings, for the caller to append more to.
 */
public class PairBuilder {

    public static StringBuilder a(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
