package app.document;

/**
 * One character of styled text together with the run formatting it was written in.
 */
public final class StyledChar {
    public final char value;
    /** The run formatting of the character; may be null. */
    public final ConfigValues style;

    public StyledChar(char value, ConfigValues style) {
        this.value = value;
        this.style = style;
    }
}
