package app.document;

/**
 * A clean-up DocumentParser applies to each line of plain text before it becomes a paragraph.
 */
public enum ParserFeature {
    TRIM_LEADING_SPACES,
    TRIM_TRAILING_SPACES;

    /** The line with this feature applied. */
    public String apply(String line) {
        int start = 0;
        int end = line.length();
        if (this == TRIM_LEADING_SPACES) {
            while (start < end && line.charAt(start) == ' ') {
                start++;
            }
        } else {
            while (end > start && line.charAt(end - 1) == ' ') {
                end--;
            }
        }
        return line.substring(start, end);
    }
}
