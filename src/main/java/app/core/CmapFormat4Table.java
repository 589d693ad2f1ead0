/*
 * Writes the character map as a format 4 subtable with no glyph ID array. Each segment maps its
 * codes through its idDelta alone, and every idRangeOffset is written as zero.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A format 4 (segment mapping to delta values, BMP only) character map.
 */
public class CmapFormat4Table extends CmapTable {

    public CmapFormat4Table(IntMap<Integer> mapping, int language, int platformId, int encodingId) {
        super(mapping, language, platformId, encodingId);
    }

    @Override
    protected void writeSubtable(DataOutputStream out) throws IOException {
        // Segments cover runs of consecutive codes with consecutive glyphs, so each one needs only
        // an idDelta; the final 0xFFFF segment is required by the format.
        ArrayList<int[]> segments = new ArrayList<>();
        for (int i = 0; i < mapping.size; i++) {
            int code = mapping.keyAt(i);
            // Codes past the BMP cannot be stored here, and 0xFFFF is left for the closing
            // segment.
            if (code >= 0xffff) {
                continue;
            }
            int glyph = mapping.valueAt(i);
            int[] last = segments.isEmpty() ? null : segments.get(segments.size() - 1);
            if (last != null && last[1] + 1 == code && ((glyph - code) & 0xffff) == last[2]) {
                last[1] = code;
            } else {
                // The delta is kept modulo 65536 because readers add it with wraparound: code 65
                // to glyph 3 stores 65474, and 65 + 65474 wraps to 3.
                segments.add(new int[] {code, code, (glyph - code) & 0xffff});
            }
        }
        segments.add(new int[] {0xffff, 0xffff, 1});
        int segCount = segments.size();
        // For 5 segments this gives searchRange 8, entrySelector 2 and rangeShift 10 - 8 = 2.
        int searchRange = 2 * Integer.highestOneBit(segCount);
        out.writeShort(4);
        // The length covers the 14-byte header, the 2-byte pad and four 2-byte arrays per segment.
        out.writeShort(16 + segCount * 8);
        out.writeShort(language);
        out.writeShort(segCount * 2);
        out.writeShort(searchRange);
        out.writeShort(Integer.numberOfTrailingZeros(searchRange / 2));
        out.writeShort(segCount * 2 - searchRange);
        for (int[] s : segments) {
            out.writeShort(s[1]);
        }
        out.writeShort(0);
        for (int[] s : segments) {
            out.writeShort(s[0]);
        }
        for (int[] s : segments) {
            out.writeShort(s[2]);
        }
        for (int i = 0; i < segCount; i++) {
            out.writeShort(0);
        }
    }
}
