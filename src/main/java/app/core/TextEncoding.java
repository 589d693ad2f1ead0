package app.core;

/**
 * A code page encoding that may write a byte order mark: the charset is the first of the code
 * page's names the runtime knows (ISO-8859-1 when it knows none).
 */
public class TextEncoding extends CodePage {
    /** Whether getPreamble gives the byte order mark. */
    public final boolean emitBom;

    private static TextEncoding defaultEncoding;

    public TextEncoding(CodePageInfo info, boolean emitBom) {
        super(info);
        this.emitBom = emitBom;
    }

    /** The byte order mark in this encoding when emitBom is set, else no bytes. */
    @Override
    public byte[] getPreamble() {
        return emitBom ? "\uFEFF".getBytes(charset) : emptyBytes;
    }

    /** The shared UTF-8 encoding without byte order mark. */
    public static synchronized TextEncoding getDefault() {
        if (defaultEncoding == null) {
            defaultEncoding = new TextEncoding(
                    new CodePageInfo(65001, "utf-8", "utf-8", "utf-8", "utf-8", 1200, "UTF-8"), false);
        }
        return defaultEncoding;
    }
}
