package app.core;

/**
 * Maps the glyph indices of a font's data both ways, through a mapping its subclass defines.
 */
public abstract class MetricsSource {
    /** The FontData the mappings are built from. */
    public Object fontData;

    public MetricsSource(FontData data) {
        this.fontData = data;
    }

    /** The index a glyph maps to. */
    public abstract int mapIndex(int index);

    /** Mapped index to original glyph, for the data's forward glyphs. */
    public abstract IndexTable<Integer> buildForwardMapping();

    /** Original key to mapped index, for the data's reverse entries. */
    public abstract IndexTable<Integer> buildReverseMapping();
}
