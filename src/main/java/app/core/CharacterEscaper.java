package app.core;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Writes the characters an encoding cannot encode as XML character references (&#x2603;), so
 * that markup in a narrow encoding keeps every character.
 */
public final class CharacterEscaper {
    /** text with each code point charset cannot encode replaced by its character reference. */
    public String escape(String text, Charset charset) {
        if (!charset.canEncode()) {
            return text;
        }
        CharsetEncoder encoder = charset.newEncoder();
        if (encoder.canEncode(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (encoder.canEncode(ch)) {
                sb.append(ch);
            } else {
                sb.append("&#x").append(Integer.toHexString(cp)).append(';');
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
