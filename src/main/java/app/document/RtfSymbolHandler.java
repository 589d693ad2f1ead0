package app.document;

import app.core.ByteSource;
import app.core.Encoding;
import app.core.PatternList;

/**
 * Class for handling symbols in RTF.
 */
public final class RtfSymbolHandler extends RtfReader {
    /**
     * Symbol keywords.
     */
    public static final PatternList SYMBOL_KEYWORDS;

    /**
     * Gets or sets current state.
     */
    public int state;

    /**
     * Gets or sets current token.
     */
    public RtfToken currentGroup;

    /**
     * Gets or sets the token returned after the joined text.
     */
    public RtfToken pendingGroup;

    /**
     * Decoder of byte sequences in RTF.
     */
    public Encoding charsetDecoder;

    /**
     * Code page for which byte sequences in RTF are decoded.
     */
    public int codePage;

    /**
     * Buffer joining consecutive text tokens.
     */
    public RtfToken textBuffer;

    /**
     * Initializes a new instance of parser processing symbols in the
     * RTF format from the specified data source.
     *
     * @param source the data source.
     */
    public RtfSymbolHandler(ByteSource source) {
        super(source);

        // Windows-1252 is used as the default code page.
        if (1252 != this.codePage) {
            this.charsetDecoder = Encoding.getEncoding(1252);
            this.codePage = 1252;
        }
        this.textBuffer = new RtfToken();
    }

    /**
     * Replaces the current token with a single plain character.
     */
    public final void setPlainChar(char c) {
        RtfToken e = this.token;
        e.setType(4);
        e.text.setLength(0);
        e.text.append(c);
    }

    /**
     * Reads the next token, joining consecutive text tokens into one.
     */
    public final void readGroup() {
        switch (state) {
            case 0:
            case 1:
                RtfToken e;
                while (true) {
                    readToken();
                    if (token.type == 1) {
                        switch (UNICODE_KEYWORDS.indexOf(token.getKeyword())) {
                            case 0:
                                unicodeSkipCount = token.getParameter();

                                break;
                            case 1:
                                if (unicodeSkipCount > 0) {
                                    // Skips as many tokens as the last skip count says.
                                    RtfToken e2 = token;
                                    token = skipToken;
                                    skipRemaining = unicodeSkipCount;

                                    skipping = true;
                                    while (skipRemaining > 0) {
                                        readToken();
                                    }
                                    endSkip();
                                    token = e2;
                                }

                                break;
                        }
                    }

                    switch (token.type) {
                        case 1:
                            handleControlSymbol();
                            break;
                        case 4:
                            String u = charsetDecoder.getString(token.bytes.toArray());
                            RtfToken e1 = token;
                            e1.text.setLength(0);
                            e1.text.append(u);
                            break;
                    }
                    e = token;
                    this.currentGroup = e;

                    if (e.type != 4) {
                        break;
                    }

                    switch (state) {
                        case 0:
                            textBuffer = new RtfToken();
                            textBuffer.setType(4);

                            RtfToken rtfToken = currentGroup;
                            textBuffer.append(rtfToken.getChars());
                            state = 1;
                            break;
                        case 1:
                            rtfToken = e;
                            textBuffer.append(rtfToken.getChars());
                            break;
                        default:
                            throw new IllegalStateException("Unexpected state.");
                    }
                }

                switch (state) {
                    case 0:
                        break;
                    case 1:
                        this.pendingGroup = e;
                        currentGroup = textBuffer;
                        state = 2;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected state.");
                }
                break;
            case 2:
                currentGroup = pendingGroup;
                pendingGroup = null;
                state = 0;
                break;
            default:
                throw new IllegalStateException("Unknown state.");
        }
    }

    //-------------------------------------------------------------------------
    //Symbols
    //-------------------------------------------------------------------------

    /**
     * Handles the symbol according to its name.
     */
    public final void handleControlSymbol() {
        switch (SYMBOL_KEYWORDS.indexOf(token.getKeyword())) {
            case 0:
                RtfToken rtfToken = this.token;
                setPlainChar((char) rtfToken.getParameter());
                break;
            case 1:
                setPlainChar('\u000c');
                break;
            case 2:
                setPlainChar('\u000e');
                break;
            case 3:
                setPlainChar('\u000b');
                break;
            case 4:
                setPlainChar('\t');
                break;
            case 5:
                setPlainChar('—');
                break;
            case 6:
                setPlainChar('–');
                break;
            case 7:
                setPlainChar('\u2003');
                break;
            case 8:
                setPlainChar('\u2002');
                break;
            case 9:
                setPlainChar('\u2005');
                break;
            case 10:
                setPlainChar('•');
                break;
            case 11:
                setPlainChar('‘');
                break;
            case 12:
                setPlainChar('’');
                break;
            case 13:
                setPlainChar('“');
                break;
            case 14:
                setPlainChar('”');
                break;
            case 16:
                setPlainChar('\u00a0');
                break;
            case 17:
                setPlainChar('\u001f');
                break;
            case 18:
                setPlainChar('\u001e');
                break;
            case 19:
            case 29:
                setPlainChar('\\');
                break;
            case 20:
                setPlainChar('{');
                break;
            case 21:
                setPlainChar('}');
                break;
            case 22:
                setPlainChar('\\');
                token.text.append(":");
                break;
            case 23:
                setPlainChar('\u200e');
                break;
            case 24:
                setPlainChar('\u200f');
                break;
            case 25:
                setPlainChar('\u200b');
                break;
            case 26:
                setPlainChar('\uFEFF');
                break;
            case 27:
                setPlainChar('\u200d');
                break;
            case 28:
                setPlainChar('\u200c');
                break;
            case 30:
                setPlainChar('\f');
                break;
            case 31:
                setPlainChar('\u0002');
                break;
            case 32:
                setPlainChar('\u0005');
                break;
            case 33:
                setPlainChar('\u0003');
                break;
            case 34:
                setPlainChar('\u0004');
        }
    }

    //-------------------------------------------------------------------------
    //Class construction
    //-------------------------------------------------------------------------

    /**
     * Enumerates supported RTF symbol keywords.
     */
    static {
        String[] symbolKeywords = {
                "\\u",
                "\\page",
                "\\column",
                "\\line",
                "\\tab",
                "\\emdash",
                "\\endash",
                "\\emspace",
                "\\enspace",
                "\\qmspace",
                "\\bullet",
                "\\lquote",
                "\\rquote",
                "\\ldblquote",
                "\\rdblquote",
                "\\'",
                "\\~",
                "\\-",
                "\\_",
                "\\\\",
                "\\{",
                "\\}",
                "\\:",
                "\\ltrmark",
                "\\rtlmark",
                "\\zwbo",
                "\\zwnbo",
                "\\zwj",
                "\\zwnj",
                "\\|",
                "\\sectnum",
                "\\chftn",
                "\\chatn",
                "\\chftnsep",
                "\\chftnsepc",
        };
        SYMBOL_KEYWORDS = new PatternList(symbolKeywords);
    }
}
