package app.core;

/**
 * A decoded 'cmap' subtable: code point to glyph mapping and its language field.
 */
public class CmapSubtable {
    public IntMap<Integer> mapping;
    public int language;

    public CmapSubtable(IntMap<Integer> mapping, int language) {
        this.mapping = mapping;
        this.language = language;
    }
}
