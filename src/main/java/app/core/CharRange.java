package app.core;

/**
 * The Windows character set (charset byte) of a font, found from its code page range bits
 * (ulCodePageRange1 of the OS/2 table), as written in an embedded font header.
 */
public final class CharRange {
    /** Each single code page bit with the charset it stands for. */
    public static final CharRange table = new CharRange(
            new int[] {
                    1 << 0, 1 << 1, 1 << 2, 1 << 3, 1 << 4, 1 << 5, 1 << 6, 1 << 7, 1 << 8,
                    1 << 16, 1 << 17, 1 << 18, 1 << 19, 1 << 20, 1 << 21, 1 << 31
            },
            new byte[] {
                    0,            // 1252 Latin 1: ANSI_CHARSET
                    (byte) 238,   // 1250 Latin 2: EASTEUROPE_CHARSET
                    (byte) 204,   // 1251 Cyrillic: RUSSIAN_CHARSET
                    (byte) 161,   // 1253 Greek: GREEK_CHARSET
                    (byte) 162,   // 1254 Turkish: TURKISH_CHARSET
                    (byte) 177,   // 1255 Hebrew: HEBREW_CHARSET
                    (byte) 178,   // 1256 Arabic: ARABIC_CHARSET
                    (byte) 186,   // 1257 Baltic: BALTIC_CHARSET
                    (byte) 163,   // 1258 Vietnamese: VIETNAMESE_CHARSET
                    (byte) 222,   // 874 Thai: THAI_CHARSET
                    (byte) 128,   // 932 Japanese: SHIFTJIS_CHARSET
                    (byte) 134,   // 936 Simplified Chinese: GB2312_CHARSET
                    (byte) 129,   // 949 Korean: HANGUL_CHARSET
                    (byte) 136,   // 950 Traditional Chinese: CHINESEBIG5_CHARSET
                    (byte) 130,   // 1361 Korean Johab: JOHAB_CHARSET
                    2             // Symbol: SYMBOL_CHARSET
            });

    public final int[] keys;
    /** The charset of each key, at the key's index. */
    public final byte[] values;

    public CharRange(int[] keys, byte[] values) {
        this.keys = keys;
        this.values = values;
    }

    /** The index of the code page bits key, or -1 when they name no single known code page. */
    public int indexOf(int key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == key) {
                return i;
            }
        }
        return -1;
    }
}
