package app.core;

import java.io.ByteArrayOutputStream;

/**
 * Copies chosen glyphs from a TrueType font into new 'glyf' and 'loca' tables, renumbering the
 * components of composite glyphs, and optionally builds the matching 'hmtx'.
 */
public class GlyphWriter {
    public final FontInputStream input;
    public final long glyfOffset;
    public final long[] offsets;
    public final int locFormat;
    /** A SessionHolder whose glyphTable is the GlyphStore being filled. */
    public Object out;
    /** The new 'loca' bytes after write. */
    public Object loca;
    /** The new 'glyf' bytes after write. */
    public Object glyf;
    /** The new 'hmtx' data (a BufferedByteSource) after filter. */
    public Object hmtx;

    public GlyphWriter(FontInputStream input, TableRecord loca, TableRecord glyf, int locFormat) {
        this.input = input;
        this.locFormat = locFormat;
        this.glyfOffset = glyf.offset & 0xffffffffL;
        int count = (int) ((loca.length & 0xffffffffL) / (locFormat == 0 ? 2 : 4));
        this.offsets = new long[count];
        input.input.stream.seek(loca.offset & 0xffffffffL);
        for (int i = 0; i < count; i++) {
            offsets[i] = locFormat == 0 ? (input.readUShort() & 0xffff) * 2L : input.readInt() & 0xffffffffL;
        }
        SessionHolder holder = new SessionHolder(0);
        holder.glyphTable = new GlyphStore();
        this.out = holder;
    }

    /** The outline bytes of a glyph; empty for a glyph without an outline. */
    public byte[] readGlyph(int glyph) {
        if (glyph + 1 >= offsets.length || offsets[glyph + 1] <= offsets[glyph]) {
            return new byte[0];
        }
        input.input.stream.seek(glyfOffset + offsets[glyph]);
        return input.readBytes((int) (offsets[glyph + 1] - offsets[glyph]));
    }

    /**
     * The used glyphs with glyph 0 and every component of a composite glyph added, each mapped
     * to its new index in old index order.
     */
    public IntMap<Integer> collectGlyphs(IntMap<Integer> used) {
        IntMap<Integer> all = new IntMap<>();
        java.util.ArrayDeque<Integer> pending = new java.util.ArrayDeque<>();
        pending.add(0);
        for (int i = 0; i < used.size; i++) {
            pending.add(used.keyAt(i));
        }
        while (!pending.isEmpty()) {
            int glyph = pending.poll();
            if (glyph < 0 || glyph >= offsets.length - 1 || all.containsKey(glyph)) {
                continue;
            }
            all.put(glyph, 0);
            byte[] data = readGlyph(glyph);
            if (data.length >= 10 && (short) ((data[0] & 0xff) << 8 | (data[1] & 0xff)) < 0) {
                for (int pos = 10, flags = 0x20; (flags & 0x20) != 0; ) {
                    flags = (data[pos] & 0xff) << 8 | (data[pos + 1] & 0xff);
                    pending.add((data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff));
                    pos += componentSize(flags);
                }
            }
        }
        for (int i = 0; i < all.size; i++) {
            all.items[i] = i;
        }
        return all;
    }

    /** The size of one composite component record with these flags. */
    private static int componentSize(int flags) {
        int size = 4 + ((flags & 1) != 0 ? 4 : 2);
        if ((flags & 8) != 0) {
            size += 2;
        } else if ((flags & 0x40) != 0) {
            size += 4;
        } else if ((flags & 0x80) != 0) {
            size += 8;
        }
        return size;
    }

    /** Copies the glyphs in new index order, renumbering composite components. */
    public void copyGlyphs(IntMap<Integer> oldToNew) {
        GlyphStore store = (GlyphStore) ((SessionHolder) out).glyphTable;
        int[] order = new int[oldToNew.size];
        for (int i = 0; i < oldToNew.size; i++) {
            order[oldToNew.valueAt(i)] = oldToNew.keyAt(i);
        }
        for (int oldIndex : order) {
            byte[] data = readGlyph(oldIndex);
            if (data.length >= 10 && (short) ((data[0] & 0xff) << 8 | (data[1] & 0xff)) < 0) {
                for (int pos = 10, flags = 0x20; (flags & 0x20) != 0; ) {
                    flags = (data[pos] & 0xff) << 8 | (data[pos + 1] & 0xff);
                    Integer mapped = oldToNew.get((data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff));
                    int component = mapped == null ? 0 : mapped;
                    data[pos + 2] = (byte) (component >> 8);
                    data[pos + 3] = (byte) component;
                    pos += componentSize(flags);
                }
            }
            store.add(data);
        }
    }

    /** Copies the glyphs of oldToNew and writes their metrics, in new order, as 'hmtx' data. */
    public void filter(HmtxTable metrics, IntMap<Integer> oldToNew) {
        copyGlyphs(oldToNew);
        int[] order = new int[oldToNew.size];
        for (int i = 0; i < oldToNew.size; i++) {
            order[oldToNew.valueAt(i)] = oldToNew.keyAt(i);
        }
        BufferedByteSource table = new BufferedByteSource(order.length * 4);
        for (int oldIndex : order) {
            Metric m = metrics.get(oldIndex);
            table.write(new byte[] {(byte) (m.advance >> 8), (byte) m.advance, (byte) (m.sideBearing >> 8), (byte) m.sideBearing}, 0, 4);
        }
        this.hmtx = table;
    }

    /** Builds the 'glyf' and 'loca' bytes from the copied glyphs, keeping the loca format. */
    public void write() {
        GlyphStore store = (GlyphStore) ((SessionHolder) out).glyphTable;
        glyf = store.data.toByteArray();
        ByteArrayOutputStream table = new ByteArrayOutputStream();
        for (int i = 0; i < store.items.size; i++) {
            int offset = store.items.valueAt(i);
            if (locFormat == 0) {
                table.write(offset >> 9);
                table.write(offset >> 1);
            } else {
                table.write(offset >> 24);
                table.write(offset >> 16);
                table.write(offset >> 8);
                table.write(offset);
            }
        }
        loca = table.toByteArray();
    }
}
