package androidx.databinding;

/**
 * Outlined helper: the part of a string from {@code from} to its length plus {@code delta} (a negative delta
 * cuts chars off the end).
 */
public class EndRelativeSubstring {

    public static String a(String s, int delta, int from) {
        return s.substring(from, s.length() + delta);
    }
}
