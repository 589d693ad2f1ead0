package app.core;

import java.nio.charset.Charset;

/**
 * An encoding for a code page the runtime supports under one of its names.
 */
public class CodePage extends Encoding {
    public CodePage(CodePageInfo info) {
        super(info, findCharset(info), false);
    }

    /**
     * The charset of the first supported name, tried in the order name, Java alias, web, IANA and
     * MIME name; ISO-8859-1 when none is supported, so bytes still map one to one.
     */
    public static Charset findCharset(CodePageInfo info) {
        String[] names = {info.name, info.javaName, info.webName, info.ianaName, info.mimeName};
        for (String name : names) {
            try {
                if (name != null && Charset.isSupported(name)) {
                    return Charset.forName(name);
                }
            } catch (IllegalArgumentException e) {
                // An illegal name is skipped like an unsupported one.
            }
        }
        return java.nio.charset.StandardCharsets.ISO_8859_1;
    }
}
