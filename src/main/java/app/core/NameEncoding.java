package app.core;

import java.nio.charset.Charset;

/**
 * Decodes the strings of a TrueType name table for one platform and encoding pair, such as
 * UTF-16BE for Unicode and Windows records or Mac Roman for Macintosh ones.
 */
public final class NameEncoding {
    public final Charset charset;

    public NameEncoding(Charset charset) {
        this.charset = charset;
    }

    /**
     * The decoder for platform 0 (Unicode), 1 (Macintosh) or 3 (Windows) and the given encoding ID,
     * or null when the pair has no decoder here.
     */
    public static NameEncoding forPlatform(int platformId, int encodingId) {
        String name;
        switch (platformId) {
            case 0:
                name = "UTF-16BE";
                break;
            case 1:
                name = encodingId == 0 ? "x-MacRoman" : null;
                break;
            case 3:
                switch (encodingId) {
                    case 0:
                    case 1:
                    case 10:
                        name = "UTF-16BE";
                        break;
                    case 2:
                        name = "Shift_JIS";
                        break;
                    case 3:
                        name = "GB2312";
                        break;
                    case 4:
                        name = "Big5";
                        break;
                    case 5:
                        name = "EUC-KR";
                        break;
                    case 6:
                        name = "x-Johab";
                        break;
                    default:
                        name = null;
                        break;
                }
                break;
            default:
                name = null;
                break;
        }
        if (name == null || !Charset.isSupported(name)) {
            return null;
        }
        return new NameEncoding(Charset.forName(name));
    }

    /**
     * The string in data. The Windows East Asian encodings store their bytes in 16-bit units, so
     * the zero high bytes of single-byte characters are dropped first.
     */
    public String decode(byte[] data) {
        if (!"UTF-16BE".equals(charset.name())) {
            int length = 0;
            byte[] packed = new byte[data.length];
            for (byte b : data) {
                if (b != 0) {
                    packed[length++] = b;
                }
            }
            return new String(packed, 0, length, charset);
        }
        return new String(data, charset);
    }
}
