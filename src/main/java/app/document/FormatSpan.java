package app.document;

/**
 * A stretch of text in one format: where it starts, how many characters it covers and their run
 * properties.
 */
public class FormatSpan {
    public final int start;
    public int length;
    public final ConfigSource format;

    public FormatSpan(int start, int length, ConfigSource format) {
        this.start = start;
        this.length = length;
        this.format = format;
    }
}
