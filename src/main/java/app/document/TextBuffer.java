package app.document;

/**
 * The text of a table row in a plain-text table (type code 19): the row's characters, with '|'
 * separating its cells.
 */
public class TextBuffer extends Element {
    public final StringBuilder text = new StringBuilder();

    public TextBuffer() {
    }

    public TextBuffer(String text) {
        if (text != null) {
            this.text.append(text);
        }
    }

    @Override
    public byte getTypeCode() {
        return 19;
    }

    public int getLength() {
        return text.length();
    }

    public boolean isEmpty() {
        return text.length() == 0;
    }

    /**
     * The number of cells: the parts between '|' separators, not counting an empty part before a
     * leading or after a trailing separator.
     */
    public int getCount() {
        String row = text.toString().trim();
        if (row.isEmpty()) {
            return 0;
        }
        if (row.startsWith("|")) {
            row = row.substring(1);
        }
        if (row.endsWith("|")) {
            row = row.substring(0, row.length() - 1);
        }
        int count = 1;
        for (int i = 0; i < row.length(); i++) {
            if (row.charAt(i) == '|') {
                count++;
            }
        }
        return count;
    }

    /** Inserts s at insertAt (or appends when insertAt is -1); false for a position outside the text. */
    public boolean appendText(String s, int insertAt) {
        if (insertAt == -1) {
            text.append(s);
            return true;
        }
        if (insertAt < 0 || insertAt > text.length()) {
            return false;
        }
        text.insert(insertAt, s);
        return true;
    }
}
