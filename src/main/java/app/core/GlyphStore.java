package app.core;

import java.io.ByteArrayOutputStream;

/**
 * Glyph outlines being written for a subset font: the 'glyf' bytes and the loca offsets, one per
 * glyph plus the closing offset.
 */
public class GlyphStore {
    public final IntMap<Integer> items = new IntMap<>();
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public GlyphStore() {
        items.append(0, 0);
    }

    /** Appends a glyph, padded to an even length, and records the offset after it. */
    public void add(byte[] glyph) {
        data.write(glyph, 0, glyph.length);
        if ((data.size() & 1) != 0) {
            data.write(0);
        }
        items.append(items.size, data.size());
    }
}
