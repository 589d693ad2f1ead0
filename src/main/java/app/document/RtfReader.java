package app.document;

import app.core.ByteSource;
import app.core.PatternList;

/**
 * Splits RTF input into tokens: control words and symbols, group braces and runs of text bytes
 * (\'hh escapes included). While skipping, each token counts as one character of the skip.
 */
public class RtfReader {
    /** The keywords of Unicode handling: the skip count and a Unicode character. */
    public static final PatternList UNICODE_KEYWORDS = new PatternList("\\uc", "\\u");

    public final ByteSource source;
    /** The token last read. */
    public RtfToken token = new RtfToken();
    /** The token skipped characters are read into, so token keeps its content. */
    public RtfToken skipToken = new RtfToken();
    /** The number of characters that follow a \\u character and stand in for it (\\ucN). */
    public int unicodeSkipCount = 1;
    /** While skipping: how many characters are left to skip. */
    public int skipRemaining;
    public boolean skipping;
    private int pushedBack = -1;

    public RtfReader(ByteSource source) {
        this.source = source;
    }

    private int readByte() {
        if (pushedBack >= 0) {
            int b = pushedBack;
            pushedBack = -1;
            return b;
        }
        byte[] one = new byte[1];
        return source.read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
    }

    private void unread(int b) {
        pushedBack = b;
    }

    /** Ends a skip started by setting skipping and skipRemaining. */
    public void endSkip() {
        skipping = false;
        skipRemaining = 0;
    }

    /** Reads the next token into token; while skipping, one character's token counts down. */
    public void readToken() {
        RtfToken t = token;
        t.reset(0);
        int b = readByte();
        while (b == '\r' || b == '\n') {
            b = readByte();
        }
        if (b < 0) {
            endSkip();
            return;
        }
        if (b == '{') {
            t.type = 2;
        } else if (b == '}') {
            t.type = 3;
        } else if (b == '\\') {
            readControl(t);
        } else {
            t.type = 4;
            t.bytes.write(b);
            if (!skipping) {
                readTextRun(t);
            }
        }
        if (skipping && (t.type == 1 || t.type == 4)) {
            skipRemaining--;
        }
    }

    private void readTextRun(RtfToken t) {
        while (true) {
            int b = readByte();
            if (b < 0) {
                return;
            }
            if (b == '{' || b == '}' || b == '\\') {
                if (b == '\\') {
                    int next = readByte();
                    if (next == '\'') {
                        t.bytes.write(readHexByte());
                        continue;
                    }
                    // A control word ends the text; it is read again as the next token.
                    pushBackControl(next);
                    return;
                }
                unread(b);
                return;
            }
            if (b != '\r' && b != '\n') {
                t.bytes.write(b);
            }
        }
    }

    private int pendingControl = -1;

    private void pushBackControl(int afterBackslash) {
        pendingControl = afterBackslash;
        unread('\\');
    }

    private int readHexByte() {
        int hi = Character.digit(readByte(), 16);
        int lo = Character.digit(readByte(), 16);
        return (Math.max(hi, 0) << 4) | Math.max(lo, 0);
    }

    private void readControl(RtfToken t) {
        int c;
        if (pendingControl >= 0) {
            c = pendingControl;
            pendingControl = -1;
        } else {
            c = readByte();
        }
        if (c == '\'') {
            t.type = 4;
            t.bytes.write(readHexByte());
            return;
        }
        t.type = 1;
        StringBuilder word = new StringBuilder("\\");
        if (!Character.isLetter(c)) {
            word.append((char) c);
            t.keyword = word.toString();
            return;
        }
        while (c >= 0 && Character.isLetter(c)) {
            word.append((char) c);
            c = readByte();
        }
        t.keyword = word.toString();
        boolean negative = false;
        if (c == '-') {
            negative = true;
            c = readByte();
        }
        if (c >= '0' && c <= '9') {
            int value = 0;
            while (c >= '0' && c <= '9') {
                value = value * 10 + (c - '0');
                c = readByte();
            }
            t.parameter = negative ? -value : value;
            t.hasParameter = true;
        }
        // A space ends the control word and belongs to it; anything else starts the next token.
        if (c != ' ' && c >= 0) {
            unread(c);
        }
    }
}
