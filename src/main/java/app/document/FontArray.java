package app.document;

import app.core.FontInfo;
import app.core.FontSource;
import app.core.PatternUtils;
import app.core.TrueTypeSubsetter;
import java.util.ArrayList;

/**
 * The fonts of a set of font sources, read on first use.
 */
public class FontArray {
    public final FontSource[] sources;
    /** The fonts found, as FontInfo[], once ensureLoaded has run. */
    public Object items;

    public FontArray(FontSource[] sources) {
        this.sources = sources;
    }

    /** Reads the fonts of every source, the first time only. */
    public synchronized void ensureLoaded() {
        if (items != null) {
            return;
        }
        ArrayList<FontInfo> fonts = new ArrayList<>();
        for (int i = 0; i < sources.length; i++) {
            new TrueTypeSubsetter().collectFonts(fonts, sources[i], i);
        }
        items = fonts.toArray(new FontInfo[0]);
    }

    /**
     * The font whose full or family name matches and whose style is flags; a font of the family
     * with another style is used when no exact style exists. Null when none matches.
     */
    public FontInfo find(String name, int flags) {
        ensureLoaded();
        FontInfo sameFamily = null;
        for (FontInfo font : (FontInfo[]) items) {
            boolean named = font.fullNames.contains(name) || font.familyNames.contains(name)
                    || PatternUtils.matchesName(font.name, name);
            if (!named) {
                continue;
            }
            if (font.style == flags) {
                return font;
            }
            if (sameFamily == null) {
                sameFamily = font;
            }
        }
        return sameFamily;
    }

    /** The first font read, or null when the sources hold none. */
    public FontInfo firstAvailable() {
        ensureLoaded();
        FontInfo[] fonts = (FontInfo[]) items;
        return fonts.length == 0 ? null : fonts[0];
    }
}
