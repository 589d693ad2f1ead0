package app.document;

import app.core.FontInfo;
import java.util.HashMap;

/**
 * A font family named by a document: its name, an alternative name, the fonts it embeds and
 * the fonts chosen for each style.
 */
public class FontFamily {
    public String name;
    public String altName;
    public FontArray fonts;
    public final HashMap<Integer, FontInfo> byStyle = new HashMap<>();

    public FontFamily(String name, String altName, FontArray fonts) {
        this.name = name;
        this.altName = altName;
        this.fonts = fonts;
    }

    /** The font for the style bits (1 bold, 2 italic), or null. */
    public FontInfo getFont(int flags) {
        return byStyle.get(flags);
    }
}
