package app.core;

import app.tables.ColorRecord;

/**
 * A font table read into two arrays: entries and extra. For 'hmtx'/'vmtx' they are the long
 * metrics (Metric[]) and the trailing side bearings (short[]); for 'COLR' the base glyph records
 * (BoundingBox[]: glyph, first layer, layer count) and the layer records (ColorRecord[]); for a
 * CFF charset the glyph-to-SID map (IntMap) and the raw charset bytes.
 */
public class HmtxTable {
    public Object entries;
    public Object extra;
    public int kind;

    /** An empty holder filled by its creator; kind 25 marks a CFF charset. */
    public HmtxTable(int kind) {
        this.kind = kind;
    }

    /**
     * Reads 'hmtx' (kind 16) or 'vmtx' (kind 1): numberOfMetrics long metrics, then one side
     * bearing for each remaining glyph.
     */
    public HmtxTable(FontInputStream in, int numberOfMetrics, int numGlyphs, int kind) {
        this.kind = kind;
        Metric[] metrics = new Metric[numberOfMetrics];
        for (int i = 0; i < numberOfMetrics; i++) {
            short advance = in.readShort();
            short bearing = in.readShort();
            metrics[i] = new Metric(advance, bearing, 0);
        }
        short[] bearings = new short[Math.max(0, numGlyphs - numberOfMetrics)];
        for (int i = 0; i < bearings.length; i++) {
            bearings[i] = in.readShort();
        }
        this.entries = metrics;
        this.extra = bearings;
    }

    /** Reads a version 0 'COLR' table starting at the stream position. */
    public HmtxTable(FontInputStream in) {
        this.kind = 0;
        ByteSource stream = in.input.stream;
        long start = stream.position();
        in.readUShort();
        int baseCount = in.readUShort() & 0xffff;
        int baseOffset = in.readInt();
        int layerOffset = in.readInt();
        int layerCount = in.readUShort() & 0xffff;
        BoundingBox[] records = new BoundingBox[baseCount];
        stream.seek(start + baseOffset);
        for (int i = 0; i < baseCount; i++) {
            int glyph = in.readUShort() & 0xffff;
            int firstLayer = in.readUShort() & 0xffff;
            int layers = in.readUShort() & 0xffff;
            records[i] = new BoundingBox(glyph, firstLayer, layers, 0);
        }
        ColorRecord[] layerRecords = new ColorRecord[layerCount];
        stream.seek(start + layerOffset);
        for (int i = 0; i < layerCount; i++) {
            int glyph = in.readUShort() & 0xffff;
            int palette = in.readUShort() & 0xffff;
            layerRecords[i] = new ColorRecord(glyph, palette);
        }
        this.entries = records;
        this.extra = layerRecords;
    }

    /**
     * The metric of a glyph; glyphs past the long metrics reuse the last advance with their own
     * side bearing.
     */
    public Metric get(int glyph) {
        Metric[] metrics = (Metric[]) entries;
        if (glyph < metrics.length) {
            return metrics[glyph];
        }
        short bearing = ((short[]) extra)[glyph - metrics.length];
        return new Metric(metrics[metrics.length - 1].advance, bearing, 0);
    }

    /**
     * Reads the ranges of a CFF charset in format 1 (byte counts) or 2 (word counts) into the
     * charset's IntMap, glyph 0 already present. Returns the byte size of the charset data.
     */
    public static int readCharsetRanges(CffReader parser, int glyphCount, boolean byteCounts, HmtxTable charset) {
        IntMap<Integer> map = (IntMap<Integer>) charset.entries;
        FontInputStream in = (FontInputStream) parser.input;
        int size = 1;
        int glyph = 1;
        while (glyph < glyphCount) {
            int first = in.readUShort() & 0xffff;
            int left = byteCounts ? parser.readCard8() & 0xff : in.readUShort() & 0xffff;
            size += byteCounts ? 3 : 4;
            for (int i = 0; i <= left && glyph < glyphCount; i++) {
                map.append(glyph++, first + i);
            }
        }
        return size;
    }
}
