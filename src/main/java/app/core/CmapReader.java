/*
 * Decodes a format 4 subtable by reading its header and four parallel segment arrays, then
 * expanding each segment code by code. All the arrays are read before the expansion starts,
 * because glyph ID array lookups seek the shared stream away from its sequential position.
 */
package app.core;

/**
 * Reads a format 4 (segment mapping to delta values) 'cmap' subtable into a code point to glyph
 * map.
 */
public final class CmapReader {
    private CmapReader() {
    }

    /**
     * Reads the format 4 subtable the record points at. Glyph 0 (missing glyph) entries are left
     * out of the mapping.
     */
    public static CmapSubtable read(FontInputStream font, CmapSubtableRecord record) {
        ByteSource stream = font.input.stream;
        stream.seek(record.offset);
        // Only format 4 is decoded; any other format throws instead of being misread.
        int format = font.readUShort() & 0xFFFF;
        if (format != 4) {
            throw new IllegalStateException("Unexpected 'cmap' subtable format " + format + ".");
        }
        font.readUShort(); // length
        int language = font.readUShort() & 0xFFFF;
        // The field stores the segment count doubled.
        int segCount = (font.readUShort() & 0xFFFF) / 2;
        font.readUShort(); // searchRange
        font.readUShort(); // entrySelector
        font.readUShort(); // rangeShift
        int[] endCodes = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            endCodes[i] = font.readUShort() & 0xFFFF;
        }
        font.readUShort(); // reservedPad
        int[] startCodes = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            startCodes[i] = font.readUShort() & 0xFFFF;
        }
        int[] idDeltas = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            // Deltas are signed, and the 0xFFFF mask below wraps their sum, so code 65 with delta
            // -62 gives glyph 3.
            idDeltas[i] = font.readShort();
        }
        // The position of the first idRangeOffset entry is the base for glyph ID array addresses.
        long idRangeOffsetsStart = stream.position();
        int[] idRangeOffsets = new int[segCount];
        for (int i = 0; i < segCount; i++) {
            idRangeOffsets[i] = font.readUShort() & 0xFFFF;
        }

        IntMap<Integer> mapping = new IntMap<>();
        for (int i = 0; i < segCount; i++) {
            int start = startCodes[i];
            int end = endCodes[i];
            if (start > end) {
                throw new IllegalStateException("Invalid 'cmap' segment.");
            }
            for (int code = start; code <= end; code++) {
                int glyph;
                if (idRangeOffsets[i] == 0) {
                    glyph = (code + idDeltas[i]) & 0xFFFF;
                } else {
                    // The offset is relative to this segment's own idRangeOffset entry.
                    long glyphOffset = idRangeOffsetsStart + 2L * i + idRangeOffsets[i] + 2L * (code - start);
                    // For example, segment 1 with offset 6 reads code start+2 at base + 2 + 6 + 4
                    // = base + 12.
                    stream.seek(glyphOffset);
                    glyph = font.readUShort() & 0xFFFF;
                    // A zero read from the array means no glyph, so it gets no delta.
                    if (glyph != 0) {
                        glyph = (glyph + idDeltas[i]) & 0xFFFF;
                    }
                }
                if (glyph != 0) {
                    mapping.put(code, glyph);
                }
            }
        }
        return new CmapSubtable(mapping, language);
    }
}
