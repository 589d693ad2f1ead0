package app.core;

import java.nio.charset.Charset;

/**
 * Decodes the multi-byte character codes of a cmap subtable to Unicode, by the platform and
 * encoding of the subtable.
 */
public class SegmentMap {
    public final Charset charset;

    public SegmentMap(Charset charset) {
        this.charset = charset;
    }

    /**
     * The decoder for a Windows (platform 3) encoding: 2 Shift-JIS, 3 GBK, 4 Big5, 5 Wansung,
     * 6 Johab; anything else is read as UTF-16.
     */
    public static SegmentMap create(int platformId, int encodingId) {
        String name = "UTF-16BE";
        if (platformId == 3) {
            switch (encodingId) {
                case 2: name = "Shift_JIS"; break;
                case 3: name = "GBK"; break;
                case 4: name = "Big5"; break;
                case 5: name = "EUC-KR"; break;
                case 6: name = "x-Johab"; break;
                default: break;
            }
        }
        return new SegmentMap(Charset.isSupported(name) ? Charset.forName(name) : Charset.forName("UTF-16BE"));
    }

    /** The Unicode code point of a character code, or -1 when the bytes form no single character. */
    public int decode(byte[] code) {
        String s = new String(code, charset);
        if (s.isEmpty() || s.codePointCount(0, s.length()) != 1 || s.charAt(0) == '\ufffd') {
            return -1;
        }
        return s.codePointAt(0);
    }
}
