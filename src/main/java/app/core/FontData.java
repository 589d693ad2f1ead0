package app.core;

/**
 * A font's glyph mappings: its cmap (code to glyph) and the forward and reverse glyph tables
 * built from it.
 */
public class FontData {
    /** The cmap entries, code point to glyph. */
    public static final class Cmap {
        public final IntMap<Integer> entries;

        public Cmap(IntMap<Integer> entries) {
            this.entries = entries;
        }
    }

    public final Cmap cmap;
    public final IntMap<Integer> forward;
    public final IntMap<Integer> reverse;

    public FontData(IntMap<Integer> cmapEntries, IntMap<Integer> forward, IntMap<Integer> reverse) {
        this.cmap = new Cmap(cmapEntries);
        this.forward = forward;
        this.reverse = reverse;
    }
}
