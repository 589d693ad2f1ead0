package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A parsed CFF font program: the INDEXes, the Top DICT, the charset and the private data, enough
 * to write the font again after glyphs were dropped from charStrings.
 */
public abstract class CffFontProgram {
    /** The charstring that stands in for a dropped glyph: just endchar. */
    public static final byte[] EMPTY = {14};

    public CffHeader header;
    public IndexTable nameIndex;
    public CffTopDict topDict;
    public IndexTable stringIndex;
    public IndexTable subrIndex;
    public IndexTable charStrings;
    public HmtxTable charset;
    public byte[] privateDict;
    public IndexTable localSubrs;

    protected CffFontProgram(CffReader parser, CffHeader header, IndexTable nameIndex, CffTopDict topDict,
                             IndexTable stringIndex, IndexTable subrIndex, IndexTable charStrings, HmtxTable charset) {
        this.header = header;
        this.nameIndex = nameIndex;
        this.topDict = topDict;
        this.stringIndex = stringIndex;
        this.subrIndex = subrIndex;
        this.charStrings = charStrings;
        this.charset = charset;
        int privateSize = topDict.getInt(18, 0, 0);
        if (privateSize > 0) {
            int privateOffset = topDict.getInt(18, 1, 0);
            Object[] priv = readPrivate(parser, privateSize, privateOffset);
            privateDict = (byte[]) priv[0];
            localSubrs = (IndexTable) priv[1];
        }
    }

    /** Reads a Private DICT and its local Subrs INDEX: {byte[], IndexTable or null}. */
    public static Object[] readPrivate(CffReader parser, int size, int offset) {
        parser.seekTo(offset);
        byte[] dict = parser.readBytes(size);
        CffTopDict parsed = CffDict.parse(dict);
        IndexTable subrs = null;
        int subrsOffset = parsed.getInt(19, 0, 0);
        if (subrsOffset > 0) {
            parser.seekTo(offset + subrsOffset);
            subrs = IndexTable.read(parser);
        }
        return new Object[] {dict, subrs};
    }

    public abstract boolean isCid();

    /**
     * The glyphs to keep from the used ones: glyph 0 (.notdef) and every used glyph the font
     * has, each mapped to itself.
     */
    public IntMap<Integer> select(IntMap<Integer> glyphs) {
        IntMap<Integer> kept = new IntMap<>(glyphs.size + 1);
        kept.put(0, 0);
        for (int i = 0; i < glyphs.size; i++) {
            int glyph = glyphs.keyAt(i);
            if (glyph >= 0 && glyph < charStrings.count) {
                kept.put(glyph, glyph);
            }
        }
        return kept;
    }

    /** Raw bytes of a custom encoding placed before the charstrings, or null. */
    protected byte[] encodingBytes() {
        return null;
    }

    /** Writes data that only CID fonts have and records their offsets in dict. */
    protected void writeCidData(CffWriter w, HashMap<Integer, Number[]> dict) {
    }

    /**
     * Writes the whole font. The Top DICT is written twice: first to learn its size, then with
     * the real offsets; its five-byte integers keep the size the same.
     */
    public void write(CffWriter w) {
        HashMap<Integer, Number[]> dict = new HashMap<>(topDict.entries);
        long base = w.position();
        for (int pass = 0; pass < 2; pass++) {
            w.stream.seek(base);
            w.writeBytes(header.data);
            writeIndex(w, nameIndex);
            w.writeIndex(Arrays.asList(new CffTopDict(dict).toBytes()));
            writeIndex(w, stringIndex);
            writeIndex(w, subrIndex);
            if (charset != null && charset.extra != null) {
                dict.put(15, new Number[] {w.position() - (int) base});
                w.writeBytes((byte[]) charset.extra);
            }
            byte[] encoding = encodingBytes();
            if (encoding != null) {
                dict.put(16, new Number[] {w.position() - (int) base});
                w.writeBytes(encoding);
            }
            writeCidData(w, dict);
            dict.put(17, new Number[] {w.position() - (int) base});
            writeIndex(w, charStrings);
            if (privateDict != null) {
                byte[] priv = privateWithSubrs(privateDict, localSubrs);
                dict.put(18, new Number[] {priv.length, w.position() - (int) base});
                w.writeBytes(priv);
                if (localSubrs != null) {
                    writeIndex(w, localSubrs);
                }
            }
        }
    }

    /** Re-encodes a Private DICT so its Subrs offset points just past the dictionary. */
    public static byte[] privateWithSubrs(byte[] privateDict, IndexTable subrs) {
        CffTopDict parsed = CffDict.parse(privateDict);
        HashMap<Integer, Number[]> entries = new HashMap<>(parsed.entries);
        entries.remove(19);
        if (subrs == null) {
            return new CffTopDict(entries).toBytes();
        }
        entries.put(19, new Number[] {0});
        int size = new CffTopDict(entries).toBytes().length;
        entries.put(19, new Number[] {size});
        return new CffTopDict(entries).toBytes();
    }

    public static void writeIndex(CffWriter w, IndexTable index) {
        ArrayList<byte[]> items = new ArrayList<>(index.count);
        for (int i = 0; i < index.count; i++) {
            items.add(index.get(i));
        }
        w.writeIndex(items);
    }
}
