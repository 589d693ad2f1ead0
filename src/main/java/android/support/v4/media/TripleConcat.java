package android.support.v4.media;

/**
 * Outlined helper: joins three strings.
 */
public class TripleConcat {

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
