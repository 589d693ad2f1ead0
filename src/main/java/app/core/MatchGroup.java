package app.core;

/**
 * One group of a regular expression match: its text and where it starts.
 */
public class MatchGroup {
    /** The group of a failed match or of a group that took part in none. */
    public static final MatchGroup NONE = new MatchGroup("", 0, false);

    public final String text;
    public final int start;
    public final boolean success;

    public MatchGroup(String text, int start, boolean success) {
        this.text = text;
        this.start = start;
        this.success = success;
    }

    public int length() {
        return text.length();
    }
}
