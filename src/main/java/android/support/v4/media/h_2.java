package android.support.v4.media;

/**
 * Outlined helper: joins three strings.
 */
public class h_2 {

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
