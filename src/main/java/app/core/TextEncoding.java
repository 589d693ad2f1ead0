package app.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * An encoding described by a code page entry, converting through the first of its names Java
 * knows; a code page Java does not know at all maps each character to one byte (ISO-8859-1).
 */
public class TextEncoding extends Encoding {
    /** Whether getPreamble gives the byte order mark. */
    public final boolean emitBom;

    private static TextEncoding defaultEncoding;

    public TextEncoding(CodePageInfo info, boolean emitBom) {
        super(info, charsetFor(info), emitBom);
        this.emitBom = emitBom;
    }

    private static Charset charsetFor(CodePageInfo info) {
        String[] names = {info.javaName, info.name, info.webName, info.ianaName, info.mimeName};
        for (String name : names) {
            try {
                if (name != null && Charset.isSupported(name)) {
                    return Charset.forName(name);
                }
            } catch (IllegalArgumentException e) {
                // An illegal charset name is skipped like an unsupported one.
            }
        }
        return StandardCharsets.ISO_8859_1;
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
