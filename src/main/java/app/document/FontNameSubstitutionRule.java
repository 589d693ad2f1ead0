package app.document;

import app.core.FontInfo;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Replaces a missing font by the first available font from a list of substitutes for its name.
 */
public class FontNameSubstitutionRule {
    public boolean enabled = true;
    public final HashMap<String, ArrayList<String>> substitutes = new HashMap<>();

    public void add(String fontName, String substitute) {
        substitutes.computeIfAbsent(fontName.toLowerCase(java.util.Locale.ROOT), k -> new ArrayList<>()).add(substitute);
    }

    /** The first substitute the sources have, or null. */
    public FontInfo apply(String fontName, int flags, FontFamily family, FontArray sources) {
        if (!enabled || fontName == null) {
            return null;
        }
        ArrayList<String> names = substitutes.get(fontName.toLowerCase(java.util.Locale.ROOT));
        if (names == null) {
            return null;
        }
        for (String name : names) {
            FontInfo font = sources.find(name, flags);
            if (font != null) {
                return font;
            }
        }
        return null;
    }
}
