package app.document;

import app.core.FontInfo;

/**
 * Replaces any missing font by one default font, when the sources have it.
 */
public class DefaultFontSubstitutionRule {
    public boolean enabled = true;
    public String defaultFontName = "Times New Roman";

    public FontInfo apply(String fontName, int flags, FontFamily family, FontArray sources) {
        if (!enabled || defaultFontName == null) {
            return null;
        }
        return sources.find(defaultFontName, flags);
    }
}
