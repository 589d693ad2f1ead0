package app.document;

/**
 * Reads chars of a string counted from its end.
 */
public class StringIndexer {

    /**
     * @return the char {@code n} places from the end: 1 is the last
     */
    public static char charFromEnd(String s, int n) {
        return s.charAt(s.length() - n);
    }
}
