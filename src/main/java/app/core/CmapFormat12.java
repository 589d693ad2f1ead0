/*
 * Writes the character map as format 12. The constructor fixes platform 3, encoding 10, and
 * writeSubtable merges mapping pairs into sequential groups before writing a 16-byte header and 12
 * bytes per group.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A format 12 (segmented coverage, full Unicode) character map for encoding (3, 10).
 */
public class CmapFormat12 extends CmapTable {

    public CmapFormat12(IntMap<Integer> mapping, int language) {
        super(mapping, language, 3, 10);
    }

    @Override
    protected void writeSubtable(DataOutputStream out) throws IOException {
        // groups of {startCode, endCode, startGlyph} over runs where code and glyph both step by 1
        ArrayList<int[]> groups = new ArrayList<>();
        for (int i = 0; i < mapping.size; i++) {
            int code = mapping.keyAt(i);
            int glyph = mapping.valueAt(i);
            int[] last = groups.isEmpty() ? null : groups.get(groups.size() - 1);
            // A pair joins the last group only when it extends it by one code and one glyph: 65→3,
            // 66→4, 67→10 give {65,66,3} and {67,67,10}.
            if (last != null && last[1] + 1 == code && last[2] + (code - last[0]) == glyph) {
                last[1] = code;
            } else {
                groups.add(new int[] {code, code, glyph});
            }
        }
        out.writeShort(12);
        out.writeShort(0);
        out.writeInt(16 + groups.size() * 12);
        out.writeInt(language);
        out.writeInt(groups.size());
        for (int[] g : groups) {
            out.writeInt(g[0]);
            out.writeInt(g[1]);
            out.writeInt(g[2]);
        }
    }
}
