package app.document;

import app.core.FontInfo;
import app.core.FontNames;

/**
 * A font name resolved for writing text in it: the face found for it (null when none is) and
 * whether it is a symbol font.
 */
public final class ResolvedFont {
    public final String name;
    public final FontInfo face;

    public ResolvedFont(String name, FontInfo face) {
        this.name = name;
        this.face = face;
    }

    /**
     * The text in the code points the font shows it under: in a symbol font, the private use
     * chars U+F020 to U+F0FF that symbol text is kept in become their low byte; other text is
     * returned unchanged.
     */
    public String encode(String text) {
        if (!FontNames.isSymbolFont(name)) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c >= '\uf020' && c <= '\uf0ff' ? (char) (c & 0xff) : c);
        }
        return sb.toString();
    }
}
