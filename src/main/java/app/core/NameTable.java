package app.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The names of a TrueType font, read from its 'name' table.
 */
public class NameTable {
    /** The code pages of the Windows encodings 2 to 6: Shift-JIS, PRC, Big5, Wansung and Johab. */
    private static final int[] EAST_ASIAN_CODE_PAGES = {932, 936, 950, 949, 1361};
    /** The table format (0, or 1 with language tags). */
    public int format;
    /** The family name (name ID 1). */
    public String name;
    /** The subfamily or style name (name ID 2). */
    public String fullName;
    /** The full font name (name ID 4), by which a face of a collection is selected. */
    public String subfamily;
    /** The PostScript name (name ID 6). */
    public String families;
    /** The unique font identifier (name ID 3). */
    public String stream;
    /** Every full name (ID 4) in every language (ArrayList of String). */
    public Object children = new ArrayList<String>();
    /** Every family name (IDs 1 and 16) in every language (ArrayList of String). */
    public Object data = new ArrayList<String>();

    public NameTable(int format) {
        this.format = format;
    }

    /** Reads the table at the stream position. English Windows names win over other ones. */
    @SuppressWarnings("unchecked")
    public static NameTable read(FontInputStream in) {
        long start = in.input.stream.position();
        NameTable table = new NameTable(in.readUShort() & 0xffff);
        int count = in.readUShort() & 0xffff;
        int stringOffset = in.readUShort() & 0xffff;
        int[][] records = new int[count][];
        for (int i = 0; i < count; i++) {
            int[] r = new int[6];
            for (int j = 0; j < 6; j++) {
                r[j] = in.readUShort() & 0xffff;
            }
            records[i] = r;
        }
        String[] best = new String[7];
        int[] rank = new int[7];
        for (int[] r : records) {
            int platform = r[0];
            int language = r[2];
            int nameId = r[3];
            if (platform != 0 && platform != 1 && platform != 3) {
                continue;
            }
            in.input.stream.seek(start + stringOffset + r[5]);
            byte[] bytes = in.readBytes(r[4]);
            // Macintosh names are in the code page of their script (10000 on; Simplified Chinese,
            // script 25, is 10008); Windows encodings 2 to 6 are the East Asian code pages.
            int encodingId = r[1];
            Encoding encoding = platform == 1 ? Encoding.getEncoding(encodingId == 25 ? 10008 : 10000 + encodingId)
                    : platform == 3 && encodingId >= 2 && encodingId <= 6
                    ? Encoding.getEncoding(EAST_ASIAN_CODE_PAGES[encodingId - 2]) : null;
            String value = encoding != null ? encoding.getString(bytes)
                    : platform == 1 ? new String(bytes, StandardCharsets.ISO_8859_1)
                    : new String(bytes, StandardCharsets.UTF_16BE);
            if (nameId == 4 && !((ArrayList<String>) table.children).contains(value)) {
                ((ArrayList<String>) table.children).add(value);
            }
            if ((nameId == 1 || nameId == 16) && !((ArrayList<String>) table.data).contains(value)) {
                ((ArrayList<String>) table.data).add(value);
            }
            if (nameId < best.length) {
                int score = platform == 3 && language == 0x409 ? 3 : platform == 3 ? 2 : 1;
                if (score > rank[nameId]) {
                    rank[nameId] = score;
                    best[nameId] = value;
                }
            }
        }
        table.name = best[1];
        table.fullName = best[2];
        table.stream = best[3];
        table.subfamily = best[4];
        table.families = best[6];
        return table;
    }
}
