package app.core;

/**
 * Finds fonts by name and style bits (1 bold, 2 italic) and measures text in them.
 */
public interface FontLookup {
    /** The font to use for font, with fallback to a substitute when allowed. */
    FontInfo resolveFont(FontInfo font, int flags, boolean fallback);

    /** The font with the name, or a substitute; never null. */
    FontInfo getFont(String name, int flags);

    /** The font with the name, or null. */
    FontInfo findFont(String name, int flags);

    FontLayout getFontLayout(String name, float size, int flags);
}
