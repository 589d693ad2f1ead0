/*
 * Reads and writes the CID parts of a CFF font. The constructor copies the FDSelect bytes verbatim
 * and parses each Font DICT found under key 1236, together with its Private DICT. writeCidData
 * writes them back and stores their offsets in the Top DICT, relative to tableBase. write sets
 * tableBase before the superclass writes, because every offset is measured from it.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A CID-keyed CFF font (its Top DICT has ROS): glyphs pick a Font DICT through FDSelect, and each
 * Font DICT has its own Private DICT.
 */
public class CidCffFont extends CffFontProgram {
    public byte[] fdSelect;
    public ArrayList<CffTopDict> fontDicts = new ArrayList<>();
    public ArrayList<Object[]> fontPrivates = new ArrayList<>();

    public CidCffFont(CffReader parser, CffHeader header, IndexTable nameIndex, CffTopDict topDict,
                      IndexTable stringIndex, IndexTable subrIndex, IndexTable charStrings, HmtxTable charset) {
        super(parser, header, nameIndex, topDict, stringIndex, subrIndex, charStrings, charset);
        int selectOffset = topDict.getInt(1237, 0, 0);
        if (selectOffset > 0) {
            parser.seekTo(selectOffset);
            int format = parser.readCard8();
            int size;
            if (format == 0) {
                // Format 0 is the format byte plus one byte per glyph.
                size = 1 + charStrings.count;
            } else {
                FontInputStream in = (FontInputStream) parser.input;
                int ranges = in.readUShort() & 0xffff;
                // Any other format is read as the range format: a format byte, a 2-byte range
                // count, 3 bytes per range and a 2-byte sentinel, so 2 ranges give 1 + 2 + 6 + 2 =
                // 11 bytes.
                size = 1 + 2 + ranges * 3 + 2;
            }
            // Seeking back makes the copied bytes include the format byte and the count.
            parser.seekTo(selectOffset);
            fdSelect = parser.readBytes(size);
        }
        int arrayOffset = topDict.getInt(1236, 0, 0);
        if (arrayOffset > 0) {
            parser.seekTo(arrayOffset);
            IndexTable array = IndexTable.read(parser);
            for (int i = 0; i < array.count; i++) {
                CffTopDict fd = CffDict.parse(array.get(i));
                fontDicts.add(fd);
                // Key 18 holds the Private DICT's size and then its offset. A zero size leaves a
                // null slot, which keeps fontPrivates index-aligned with fontDicts.
                int size = fd.getInt(18, 0, 0);
                fontPrivates.add(size > 0 ? readPrivate(parser, size, fd.getInt(18, 1, 0)) : null);
            }
        }
    }

    @Override
    public boolean isCid() {
        return true;
    }

    /** Writes the Font DICTs' privates, FDSelect and FDArray, then points the Top DICT at them. */
    @Override
    protected void writeCidData(CffWriter w, HashMap<Integer, Number[]> dict) {
        ArrayList<byte[]> encodedDicts = new ArrayList<>();
        int start = tableBase;
        for (int i = 0; i < fontDicts.size(); i++) {
            // The entries are copied so that rewriting key 18 leaves the parsed Font DICT
            // unchanged.
            HashMap<Integer, Number[]> entries = new HashMap<>(fontDicts.get(i).entries);
            Object[] priv = fontPrivates.get(i);
            if (priv != null) {
                byte[] bytes = privateWithSubrs((byte[]) priv[0], (IndexTable) priv[1]);
                // The offset is taken before the bytes are written, so it points at the Private
                // DICT's first byte.
                entries.put(18, new Number[] {bytes.length, w.position() - start});
                w.writeBytes(bytes);
                if (priv[1] != null) {
                    writeIndex(w, (IndexTable) priv[1]);
                }
            }
            encodedDicts.add(new CffTopDict(entries).toBytes());
        }
        if (fdSelect != null) {
            dict.put(1237, new Number[] {w.position() - start});
            w.writeBytes(fdSelect);
        }
        dict.put(1236, new Number[] {w.position() - start});
        w.writeIndex(encodedDicts);
    }

    /** Where the table starts in the writer's stream; the offsets are relative to it. */
    private int tableBase;

    @Override
    public void write(CffWriter w) {
        tableBase = w.position();
        super.write(w);
    }
}
