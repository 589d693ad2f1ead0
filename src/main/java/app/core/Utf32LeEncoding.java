/*
 * A UTF-32 little-endian text encoding. Its preamble is the four-byte mark FF FE 00 00 when
 * emitBom is set and empty otherwise. Its code page details come from the CodePageInfo passed up
 * to TextEncoding.
 */
package app.core;

public final class Utf32LeEncoding extends TextEncoding {
    public static final byte[] bom = new byte[]{(byte) 0xff, (byte) 0xfe, (byte) 0x0, (byte) 0x0};

    @Override
    public final byte[] getPreamble() {
        return (emitBom) ? bom : Encoding.emptyBytes;
    }

    public Utf32LeEncoding(boolean encoderShouldEmitUTF16BOM) {
        super(new CodePageInfo(12000, "utf-32", "utf-32", "utf-32", "utf-32", 1200, "UTF-32LE"), encoderShouldEmitUTF16BOM);
    }
}
