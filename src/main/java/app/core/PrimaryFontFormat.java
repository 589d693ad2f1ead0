/*
 * Repackages the sfnt bytes of a used font as a WOFF file in two passes. The first pass deflates
 * each table, keeps whichever of the compressed and raw bytes is shorter, and totals both sizes.
 * The second pass writes the header, one 20-byte directory entry per table, and the table data
 * padded to four bytes. The sfnt is read only through its 12-byte header and its 16-byte table
 * records.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Fonts embedded as WOFF files: the TrueType tables, each compressed with zlib when that makes it
 * smaller.
 */
public final class PrimaryFontFormat extends FormatBase {
    @Override
    public byte[] encode(FontUsage usage) {
        byte[] sfnt = fontFile(usage.font);
        int tableCount = u16(sfnt, 4);
        byte[][] data = new byte[tableCount][];
        int[] origLength = new int[tableCount];
        // totalSfntSize is the sfnt size a decoder rebuilds, with each original table padded.
        // length is the WOFF size: its 44-byte header, its 20-byte entries and each stored block
        // padded.
        int totalSfntSize = 12 + 16 * tableCount;
        int length = 44 + 20 * tableCount;
        for (int i = 0; i < tableCount; i++) {
            int entry = 12 + 16 * i;
            int offset = s32(sfnt, entry + 8);
            origLength[i] = s32(sfnt, entry + 12);
            byte[] compressed = deflate(sfnt, offset, origLength[i]);
            // A table that does not shrink is stored raw, with equal compressed and original
            // lengths, so a reader knows not to inflate it. For example, a 10-byte table that
            // deflates to 18 bytes is copied as is.
            if (compressed.length < origLength[i]) {
                data[i] = compressed;
            } else {
                data[i] = new byte[origLength[i]];
                System.arraycopy(sfnt, offset, data[i], 0, origLength[i]);
            }
            totalSfntSize += pad4(origLength[i]);
            length += pad4(data[i].length);
        }
        byte[] woff = new byte[length];
        put32(woff, 0, 0x774F4646);
        put32(woff, 4, s32(sfnt, 0));
        put32(woff, 8, length);
        put16(woff, 12, tableCount);
        put32(woff, 16, totalSfntSize);
        // Major version is 1. The metadata and private-block fields stay zero because a new array
        // is zero-filled.
        put16(woff, 20, 1);
        int offset = 44 + 20 * tableCount;
        for (int i = 0; i < tableCount; i++) {
            int entry = 12 + 16 * i;
            int dir = 44 + 20 * i;
            put32(woff, dir, s32(sfnt, entry));
            put32(woff, dir + 4, offset);
            put32(woff, dir + 8, data[i].length);
            put32(woff, dir + 12, origLength[i]);
            put32(woff, dir + 16, s32(sfnt, entry + 4));
            System.arraycopy(data[i], 0, woff, offset, data[i].length);
            offset += pad4(data[i].length);
        }
        return woff;
    }

    @Override
    public String mimeSubtype() {
        return "font-woff";
    }

    @Override
    public String extension() {
        return "woff";
    }

    @Override
    public String formatName() {
        return "woff";
    }

    private static byte[] deflate(byte[] data, int offset, int length) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        try {
            deflater.setInput(data, offset, length);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(length);
            byte[] buffer = new byte[8192];
            // Drains the output in 8 KB steps until the stream is finished. end frees the native
            // memory even if a write throws.
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    private static int pad4(int value) {
        // Rounds up to a multiple of four: 10 gives 12, and 12 stays 12.
        return (value + 3) & ~3;
    }

    private static int u16(byte[] data, int pos) {
        return (data[pos] & 0xff) << 8 | data[pos + 1] & 0xff;
    }

    private static int s32(byte[] data, int pos) {
        return u16(data, pos) << 16 | u16(data, pos + 2);
    }

    private static void put16(byte[] data, int pos, int value) {
        data[pos] = (byte) (value >> 8);
        data[pos + 1] = (byte) value;
    }

    private static void put32(byte[] data, int pos, int value) {
        put16(data, pos, value >>> 16);
        put16(data, pos + 2, value);
    }
}
