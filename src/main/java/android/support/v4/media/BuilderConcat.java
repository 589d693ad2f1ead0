package android.support.v4.media;

/**
 * Outlined helper: appends two strings to a builder and returns its text.
 */
public class BuilderConcat {

    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
