package androidx.appcompat.view;

/**
 * Outlined helper: joins two strings.
 */
public class PairConcat {

    public static String a(String first, String second) {
        return first + second;
    }
}
