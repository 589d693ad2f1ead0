package app.core;

/**
 * Ids and glyphs shared between writers: an SvgFontWriter given a table takes its ids from it and
 * hands it the glyphs it draws, so that they stay unique across the writers sharing it.
 */
public interface FontTable {
    /** The next unique id of the kind (the kinds of ResourceNamer). */
    String nameOf(int kind);

    /** Records that text is drawn in font. */
    void addGlyph(String text, RateState font, boolean standalone);
}
