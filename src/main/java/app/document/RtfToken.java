package app.document;

import java.io.ByteArrayOutputStream;

/**
 * One token of an RTF document. Types: 0 end of input, 1 control word or symbol (keyword with
 * its backslash, optional numeric parameter), 2 group start, 3 group end, 4 text (raw bytes
 * until decoded, then characters).
 */
public final class RtfToken {
    public int type;
    public String keyword = "";
    public int parameter;
    public boolean hasParameter;
    /** The decoded characters of a text token. */
    public final StringBuilder text = new StringBuilder();
    /** The undecoded bytes of a text token. */
    public final Bytes bytes = new Bytes();

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getParameter() {
        return parameter;
    }

    /** Whether the keyword's flag is on: no parameter, or a parameter other than 0. */
    public boolean getFlag() {
        return !hasParameter || parameter != 0;
    }

    public String getText() {
        return text.toString();
    }

    public CharSequence getChars() {
        return text;
    }

    public void append(CharSequence chars) {
        text.append(chars);
    }

    /** Clears the token for reuse as the given type. */
    public void reset(int type) {
        this.type = type;
        keyword = "";
        parameter = 0;
        hasParameter = false;
        text.setLength(0);
        bytes.reset();
    }

    /** The raw bytes of a text token. */
    public static final class Bytes extends ByteArrayOutputStream {
        public byte[] toArray() {
            return toByteArray();
        }
    }
}
