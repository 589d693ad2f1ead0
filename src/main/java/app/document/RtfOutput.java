package app.document;

/**
 * Builds RTF text: groups, control words with optional values, destinations and escaped text.
 */
public class RtfOutput {
    /** The line break written between top-level groups. */
    public final String lineBreak = "\r\n";
    /** The RTF written so far. */
    public final StringBuilder text = new StringBuilder();

    /** Starts a group: "{". */
    public void openGroup() {
        text.append('{');
    }

    /** Ends a group: "}". */
    public void closeGroup() {
        text.append('}');
    }

    /** Writes a control word such as "\\listsimple". */
    public void writeControl(String control) {
        text.append(control);
    }

    /** Writes a control word with a numeric parameter, e.g. "\\listid" and 5 give "\\listid5". */
    public void writeControlValue(String control, int value) {
        text.append(control).append(value);
    }

    /** Writes a control word followed directly by a text parameter. */
    public void writeControlText(String control, String value) {
        text.append(control).append(value);
    }

    /** Writes a destination group holding escaped text and ending with ";". */
    public void writeDestination(String control, String value) {
        openGroup();
        text.append(control).append(' ');
        writeText(value == null ? "" : value, 0);
        writeSeparator();
        closeGroup();
    }

    /** Writes a char as a hex escape, e.g. 2 gives "\\'02". */
    public void writeCharCode(char c) {
        text.append("\\'");
        String hex = Integer.toHexString(c & 0xFF);
        if (hex.length() < 2) {
            text.append('0');
        }
        text.append(hex);
    }

    /** Writes the ";" that ends a destination's text. */
    public void writeSeparator() {
        text.append(';');
    }

    /** Writes text as is. */
    public void writeRaw(String s) {
        text.append(s);
    }

    /**
     * Writes escaped text: "\\", "{" and "}" are escaped and non-ASCII chars written as "\\uN?".
     * With mode 1 chars below 32 are written as hex escapes as well, as in level texts.
     */
    public void writeText(String s, int mode) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '{' || c == '}') {
                text.append('\\').append(c);
            } else if (c < 32 && mode == 1) {
                writeCharCode(c);
            } else if (c > 127) {
                text.append("\\u").append((int) (short) c).append('?');
            } else {
                text.append(c);
            }
        }
    }
}
