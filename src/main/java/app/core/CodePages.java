/*
 * Builds this package's table of text encodings, keyed by numeric code page. A static map gives a
 * Java charset alias for some code pages. createCodePage attaches that alias to each descriptor
 * and picks the class that will handle the code page. getEncodings calls createCodePage for every
 * row of a fixed list and collects the results into a map keyed by the code page held in each
 * result's info. charsetFor separately maps a font character-set number to a Windows code page,
 * for callers that start from a font rather than a code page.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class CodePages extends CodePageBase {
    /**
     * Alias table read by createCodePage. Code pages with no entry get a null alias, so most rows
     * in getEncodings (437, 850, 28591 and so on) carry no alias. The map is filled once in the
     * static initializer and is public and mutable, so any change to it alters the descriptors
     * built by every later call to createCodePage or getEncodings.
     */
    public static final Map<Integer, String> codePageNames;

    static {
        // The anonymous HashMap subclass fills itself in its instance initializer. That is why
        // createCodePage can cast the field back to HashMap before calling get.
        codePageNames = new HashMap() {
            {
                this.put(874, "x-windows-874");
                this.put(932, "windows-31j");
                this.put(936, "x-mswin-936");
                this.put(949, "x-windows-949");
                this.put(950, "x-windows-950");
                this.put(1361, "x-Johab");
                this.put(10000, "MacRoman");
                // Code pages 10001 and 932 share the same alias, so both descriptors carry one
                // Java name even though their other names differ.
                this.put(10001, "windows-31j");
                this.put(10002, "Big5");
                this.put(10005, "x-MacHebrew");
                this.put(10006, "x-MacGreek");
                this.put(10007, "x-MacCyrillic");
                // 10008 has an alias here, but createCodePage sends it to GbCodePage before the
                // alias-based support check is ever reached.
                this.put(10008, "GB2312");
                this.put(10010, "x-MacRomania");
                this.put(10017, "x-MacUkraine");
                this.put(10021, "x-MacThai");
                this.put(10029, "x-MacCentralEurope");
                this.put(10079, "x-MacIceland");
                this.put(10081, "x-MacTurkish");
                this.put(38598, "ISO-8859-8");
                this.put(50220, "x-windows-50220");
                this.put(50221, "x-windows-50221");
                this.put(50222, "ISO-2022-JP");
                this.put(50225, "ISO-2022-KR");
            }
        };
    }

    /**
     * Builds one descriptor from a code page number, four names and a related Windows code page,
     * looking up the alias from codePageNames. The declared return type is CodePage, so GbCodePage
     * and TextEncoding must both be subtypes of CodePage for the three branches to compile. Each
     * call makes a new CodePageInfo and a new result; nothing is cached, so calling it twice for
     * the same number gives two separate objects.
     */
    public static CodePage createCodePage(
        int codePage,
        String name,
        String ianaName,
        String webName,
        String mimeName,
        int windowsCodePage) {
        Map<Integer, String> codePageNames = CodePages.codePageNames;
        Integer key = codePage;
        // A code page missing from codePageNames yields null here and is passed on as a null
        // alias. For example, 932 yields "windows-31j" and 437 yields null.
        String alias = (String) ((HashMap) codePageNames).get(key);

        // The info object is built before any decision is made, and every later test reads info's
        // fields rather than the raw arguments.
        CodePageInfo info = new CodePageInfo(codePage, name, ianaName, webName, mimeName, windowsCodePage, alias);
        // Three code page numbers always become GbCodePage, whatever their names and whether the
        // runtime knows any of them. This test comes first, so a GB row never reaches the charset
        // checks below.
        if (info.codePage == 936 || info.codePage == 10008 || info.codePage == 54936) {
            return new GbCodePage(info);
        } else {
            // The five names held by info are tried in order with Charset.isSupported. The &&
            // chain stops at the first name the runtime recognizes, so a single known name is
            // enough to choose CodePage. Charset.isSupported throws for an illegal or null name
            // instead of returning false, so every name checked before the first supported one
            // must be a legal, non-null charset name.
            if (!Charset.isSupported((String) info.name) &&
                    !Charset.isSupported(info.javaName) &&
                    !Charset.isSupported(info.webName) &&
                    !Charset.isSupported(info.ianaName) &&
                    !Charset.isSupported(info.mimeName)) {
                // Reached only when none of the five names is known to the running Java platform.
                // The descriptor is then wrapped as a TextEncoding with false passed as its second
                // argument.
                return new TextEncoding(info, false);
            } else {
                // At least one name resolved to an installed charset, so a plain CodePage is
                // returned.
                return new CodePage(info);
            }
        }
    }

    /**
     * The Windows code page of a font character set (0 ANSI, 128 Shift-JIS, 204 Russian, ...), or
     * fallback for the default, symbol and unknown sets.
     */
    public static int charsetFor(int charSet, int fallback) {
        // A font character set maps straight to a code page. For example, charSet 204 returns 1251
        // and 222 returns 874. Any number not listed, such as 2, returns the caller's fallback
        // unchanged.
        switch (charSet) {
            case 0: return 1252;
            case 77: return 10000;
            case 128: return 932;
            case 129: return 949;
            case 130: return 1361;
            case 134: return 936;
            case 136: return 950;
            case 161: return 1253;
            case 162: return 1254;
            case 163: return 1258;
            case 177: return 1255;
            case 178: return 1256;
            case 186: return 1257;
            case 204: return 1251;
            case 222: return 874;
            case 238: return 1250;
            // 255 maps to code page 437 rather than to the fallback.
            case 255: return 437;
            default: return fallback;
        }
    }

    /**
     * Each call builds a fresh HashMap and calls createCodePage once per row, so the charset
     * checks are repeated on every call. Callers that need the table often should keep the result
     * themselves. The map is keyed by encoding.info.codePage, so if two rows carry the same code
     * page, the later row replaces the earlier one.
     */
    @Override
    public final Map<Integer, Encoding> getEncodings() {
        Map<Integer, Encoding> result = new HashMap();
        // Row columns are: code page, name, IANA name, web name, MIME name, related Windows code
        // page. Most rows repeat one name four times, but some differ per column. For example, 932
        // has "shift_jis" as name and MIME name but "iso-2022-jp" as IANA and web name, and 50225
        // has "euc-kr" only as its web name.
        CodePage[] codePages = new CodePage[]{
                createCodePage(37,     "IBM037", "IBM037",     "IBM037",     "IBM037",       1252),
                createCodePage(437,    "IBM437", "IBM437",     "IBM437",     "IBM437",       1252),
                createCodePage(500,    "IBM500", "IBM500",     "IBM500",     "IBM500",       1252),
                createCodePage(708,    "ASMO-708", "ASMO-708", "ASMO-708", "ASMO-708", 1256),
                createCodePage(737,    "ibm737", "ibm737",     "ibm737",     "ibm737",       1253),
                createCodePage(775,    "ibm775", "ibm775",     "ibm775",     "ibm775",       1257),
                createCodePage(850,    "ibm850", "ibm850",     "ibm850",     "ibm850",       1252),
                createCodePage(852,    "ibm852", "ibm852",     "ibm852",     "ibm852",       1250),
                createCodePage(855,    "IBM855", "IBM855",     "IBM855",     "IBM855",       1252),
                createCodePage(857,    "ibm857", "ibm857",     "ibm857",     "ibm857",       1254),
                createCodePage(858,    "IBM00858", "IBM00858", "IBM00858", "IBM00858", 1252),
                createCodePage(860,    "IBM860", "IBM860",     "IBM860",     "IBM860",       1252),
                createCodePage(861,    "ibm861", "ibm861",     "ibm861",     "ibm861",       1252),
                createCodePage(863,    "IBM863", "IBM863",     "IBM863",     "IBM863",       1252),
                createCodePage(864,    "IBM864", "IBM864",     "IBM864",     "IBM864",       1256),
                createCodePage(865,    "IBM865", "IBM865",     "IBM865",     "IBM865",       1252),
                createCodePage(869,    "ibm869", "ibm869",     "ibm869",     "ibm869",       1253),
                createCodePage(870,    "IBM870", "IBM870",     "IBM870",     "IBM870",       1250),
                createCodePage(874, "windows-874", "windows-874",     "windows-874",     "windows-874",     874),
                createCodePage(875,    "cp875", "cp875",     "cp875",     "cp875",       1253),
                createCodePage(932, "shift_jis", "iso-2022-jp",   "iso-2022-jp", "shift_jis", 932),
                createCodePage(936, "gb2312", "gb2312",     "gb2312",     "gb2312",       936),
                createCodePage(949, "ks_c_5601-1987", "ks_c_5601-1987",     "ks_c_5601-1987",     "ks_c_5601-1987",
                        949),
                createCodePage(950, "big5", "big5",     "big5",     "big5",       950),
                createCodePage(1026,   "IBM1026", "IBM1026", "IBM1026", "IBM1026", 1254),
                createCodePage(1047,   "IBM01047", "IBM01047", "IBM01047", "IBM01047", 1252),
                createCodePage(1140,   "IBM01140", "IBM01140", "IBM01140", "IBM01140", 1252),
                createCodePage(1141,   "IBM01141", "IBM01141", "IBM01141", "IBM01141", 1252),
                createCodePage(1142,   "IBM01142", "IBM01142", "IBM01142", "IBM01142", 1252),
                createCodePage(1143,   "IBM01143", "IBM01143", "IBM01143", "IBM01143", 1252),
                createCodePage(1144,   "IBM01144", "IBM01144", "IBM01144", "IBM01144", 1252),
                createCodePage(1145,   "IBM01145", "IBM01145", "IBM01145", "IBM01145", 1252),
                createCodePage(1146,   "IBM01146", "IBM01146", "IBM01146", "IBM01146", 1252),
                createCodePage(1147,   "IBM01147", "IBM01147", "IBM01147", "IBM01147", 1252),
                createCodePage(1148,   "IBM01148", "IBM01148", "IBM01148", "IBM01148", 1252),
                createCodePage(1149,   "IBM01149", "IBM01149", "IBM01149", "IBM01149", 1252),
                createCodePage(1361,   "Johab",   "Johab",     "Johab",     "Johab",       949),
                createCodePage(10000,  "macintosh", "macintosh", "macintosh", "macintosh", 1252),
                createCodePage(10001,  "x-mac-japanese", "x-mac-japanese", "x-mac-japanese", "x-mac-japanese", 932),
                createCodePage(10002,  "x-mac-chinesetrad", "x-mac-chinesetrad", "x-mac-chinesetrad", "x-mac-chinesetrad", 950),
                createCodePage(10003,  "x-mac-korean",      "x-mac-korean",      "x-mac-korean",      "x-mac-korean",  949),
                createCodePage(10004,  "x-mac-arabic",      "x-mac-arabic",      "x-mac-arabic",      "x-mac-arabic",  1256),
                createCodePage(10005,  "x-mac-hebrew",      "x-mac-hebrew",      "x-mac-hebrew",      "x-mac-hebrew",  1255),
                createCodePage(10006,  "x-mac-greek",       "x-mac-greek",       "x-mac-greek",       "x-mac-greek",   1253),
                createCodePage(10007,  "x-mac-cyrillic",    "x-mac-cyrillic",    "x-mac-cyrillic",    "x-mac-cyrillic", 1251),
                createCodePage(10008,  "x-mac-chinesesimp", "x-mac-chinesesimp", "x-mac-chinesesimp", "x-mac-chinesesimp", 936),
                createCodePage(10010,  "x-mac-romanian",    "x-mac-romanian",    "x-mac-romanian",    "x-mac-romanian", 1250),
                createCodePage(10017,  "x-mac-ukrainian",   "x-mac-ukrainian",   "x-mac-ukrainian",   "x-mac-ukrainian", 1251),
                createCodePage(10021,  "x-mac-thai",        "x-mac-thai",        "x-mac-thai",        "x-mac-thai",    874),
                createCodePage(10029,  "x-mac-ce",          "x-mac-ce",          "x-mac-ce",          "x-mac-ce",      1250),
                createCodePage(10079,  "x-mac-icelandic",   "x-mac-icelandic",   "x-mac-icelandic",   "x-mac-icelandic", 1252),
                createCodePage(10081,  "x-mac-turkish",     "x-mac-turkish",     "x-mac-turkish",     "x-mac-turkish", 1254),
                createCodePage(10082,  "x-mac-croatian",    "x-mac-croatian",    "x-mac-croatian",    "x-mac-croatian", 1250),
                createCodePage(20000,  "x-Chinese-CNS",     "x-Chinese-CNS",     "x-Chinese-CNS",     "x-Chinese-CNS", 950),
                createCodePage(20001,  "x-cp20001",         "x-cp20001",         "x-cp20001",         "x-cp20001",     950),
                createCodePage(20002,  "x-Chinese-Eten",    "x-Chinese-Eten",    "x-Chinese-Eten",    "x-Chinese-Eten", 950),
                createCodePage(20003,  "x-cp20003",         "x-cp20003",         "x-cp20003",         "x-cp20003",     950),
                createCodePage(20004,  "x-cp20004",         "x-cp20004",         "x-cp20004",         "x-cp20004",     950),
                createCodePage(20005,  "x-cp20005",         "x-cp20005",         "x-cp20005",         "x-cp20005",     950),
                createCodePage(20105,  "x-IA5",             "x-IA5",             "x-IA5",             "x-IA5",         1252),
                createCodePage(20106,  "x-IA5-German",      "x-IA5-German",      "x-IA5-German",      "x-IA5-German",  1252),
                createCodePage(20107,  "x-IA5-Swedish",     "x-IA5-Swedish",     "x-IA5-Swedish",     "x-IA5-Swedish", 1252),
                createCodePage(20108,  "x-IA5-Norwegian",   "x-IA5-Norwegian",   "x-IA5-Norwegian",   "x-IA5-Norwegian", 1252),
                createCodePage(20127,  "us-ascii",          "us-ascii",          "us-ascii",          "us-ascii",      1252),
                createCodePage(20261,  "x-cp20261",         "x-cp20261",         "x-cp20261",         "x-cp20261",     1252),
                createCodePage(20269,  "x-cp20269",         "x-cp20269",         "x-cp20269",         "x-cp20269",     1252),
                createCodePage(20273,  "IBM273",            "IBM273",            "IBM273",            "IBM273",        1252),
                createCodePage(20277,  "IBM277",            "IBM277",            "IBM277",            "IBM277",        1252),
                createCodePage(20278,  "IBM278",            "IBM278",            "IBM278",            "IBM278",        1252),
                createCodePage(20280,  "IBM280",            "IBM280",            "IBM280",            "IBM280",        1252),
                createCodePage(20284,  "IBM284",            "IBM284",            "IBM284",            "IBM284",        1252),
                createCodePage(20285,  "IBM285",            "IBM285",            "IBM285",            "IBM285",        1252),
                createCodePage(20290,  "IBM290",            "IBM290",            "IBM290",            "IBM290",        932),
                createCodePage(20297,  "IBM297",            "IBM297",            "IBM297",            "IBM297",        1252),
                createCodePage(20420,  "IBM420",            "IBM420",            "IBM420",            "IBM420",        1256),
                createCodePage(20423,  "IBM423",            "IBM423",            "IBM423",            "IBM423",        1253),
                createCodePage(20424,  "IBM424",            "IBM424",            "IBM424",            "IBM424",        1255),
                createCodePage(20833,  "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", "x-EBCDIC-KoreanExtended", 949),
                createCodePage(20838,  "IBM-Thai",          "IBM-Thai",          "IBM-Thai",          "IBM-Thai",      874),
                createCodePage(20866,  "koi8-r",            "koi8-r",            "koi8-r",            "koi8-r",        1251),
                createCodePage(20871,  "IBM871",            "IBM871",            "IBM871",            "IBM871",        1252),
                createCodePage(20880,  "IBM880",            "IBM880",            "IBM880",            "IBM880",        1251),
                createCodePage(20905,  "IBM905",            "IBM905",            "IBM905",            "IBM905",        1254),
                createCodePage(20924,  "IBM00924",          "IBM00924",          "IBM00924",          "IBM00924",      1252),
                createCodePage(20932,  "EUC-JP",            "EUC-JP",            "EUC-JP",            "EUC-JP",        932),
                createCodePage(20936,  "x-cp20936",         "x-cp20936",         "x-cp20936",         "x-cp20936",     936),
                createCodePage(20949,  "x-cp20949",         "x-cp20949",         "x-cp20949",         "x-cp20949",     949),
                createCodePage(21025,  "cp1025",            "cp1025",            "cp1025",            "cp1025",        1251),
                createCodePage(21866,  "koi8-u",            "koi8-u",            "koi8-u",            "koi8-u",        1251),
                createCodePage(28591,  "iso-8859-1",        "iso-8859-1",        "iso-8859-1",        "iso-8859-1",    1252),
                createCodePage(28592,  "iso-8859-2",        "iso-8859-2",        "iso-8859-2",        "iso-8859-2",    1250),
                createCodePage(28593,  "iso-8859-3",        "iso-8859-3",        "iso-8859-3",        "iso-8859-3",    1254),
                createCodePage(28594,  "iso-8859-4",        "iso-8859-4",        "iso-8859-4",        "iso-8859-4",    1257),
                createCodePage(28595,  "iso-8859-5",        "iso-8859-5",        "iso-8859-5",        "iso-8859-5",    1251),
                createCodePage(28596,  "iso-8859-6",        "iso-8859-6",        "iso-8859-6",        "iso-8859-6",    1256),
                createCodePage(28597,  "iso-8859-7",        "iso-8859-7",        "iso-8859-7",        "iso-8859-7",    1253),
                createCodePage(28598,  "iso-8859-8",        "iso-8859-8",        "iso-8859-8",        "iso-8859-8",    1255),
                createCodePage(28599,  "iso-8859-9",        "iso-8859-9",        "iso-8859-9",        "iso-8859-9",    1254),
                createCodePage(28603,  "iso-8859-13",       "iso-8859-13",       "iso-8859-13",       "iso-8859-13", 1257),
                createCodePage(28605,  "iso-8859-15",       "iso-8859-15",       "iso-8859-15",       "iso-8859-15", 1252),
                createCodePage(29001,  "x-Europa",          "x-Europa",          "x-Europa",          "x-Europa",      1252),
                createCodePage(38598,  "iso-8859-8-i",      "iso-8859-8-i",      "iso-8859-8-i",      "iso-8859-8-i", 1255),
                createCodePage(50220,  "iso-2022-jp",       "iso-2022-jp",       "iso-2022-jp",       "iso-2022-jp",  932),
                createCodePage(50221,  "csISO2022JP",       "iso-2022-jp",       "iso-2022-jp",       "csISO2022JP", 932),
                createCodePage(50222,  "iso-2022-jp",       "iso-2022-jp",       "iso-2022-jp",       "iso-2022-jp",  932),
                createCodePage(50225,  "iso-2022-kr",       "iso-2022-kr",       "euc-kr",            "iso-2022-kr",  949),
                createCodePage(50227,  "x-cp50227",         "x-cp50227",         "x-cp50227",         "x-cp50227",    936),
                createCodePage(51932,  "euc-jp",            "euc-jp",            "euc-jp",            "euc-jp",        932),
                createCodePage(51936,  "EUC-CN",            "EUC-CN",            "EUC-CN",            "EUC-CN",        936),
                createCodePage(51949,  "euc-kr",            "euc-kr",            "euc-kr",            "euc-kr",        949),
                createCodePage(52936,  "hz-gb-2312",        "hz-gb-2312",        "hz-gb-2312",        "hz-gb-2312",    936),
                createCodePage(54936,  "GB18030",           "GB18030",           "GB18030",           "GB18030",       936),
                createCodePage(57002,  "x-iscii-de",        "x-iscii-de",        "x-iscii-de",        "x-iscii-de",    57002),
                createCodePage(57003,  "x-iscii-be",        "x-iscii-be",        "x-iscii-be",        "x-iscii-be",    57003),
                createCodePage(57004,  "x-iscii-ta",        "x-iscii-ta",        "x-iscii-ta",        "x-iscii-ta",    57004),
                createCodePage(57005,  "x-iscii-te",        "x-iscii-te",        "x-iscii-te",        "x-iscii-te",    57005),
                createCodePage(57006,  "x-iscii-as",        "x-iscii-as",        "x-iscii-as",        "x-iscii-as",    57006),
                createCodePage(57007,  "x-iscii-or",        "x-iscii-or",        "x-iscii-or",        "x-iscii-or",    57007),
                createCodePage(57008,  "x-iscii-ka",        "x-iscii-ka",        "x-iscii-ka",        "x-iscii-ka",    57008),
                createCodePage(57009,  "x-iscii-ma",        "x-iscii-ma",        "x-iscii-ma",        "x-iscii-ma",    57009),
                createCodePage(57010,  "x-iscii-gu",        "x-iscii-gu",        "x-iscii-gu",        "x-iscii-gu",    57010),
                createCodePage(57011,  "x-iscii-pa",        "x-iscii-pa",        "x-iscii-pa",        "x-iscii-pa",    57011)
        };
        // The loop has no exit test of its own; it ends only through the return in the else
        // branch.
        for (int i = 0; ; i++) {
            // The row count is fixed at 122 and must equal the length of codePages. If a row is
            // added without raising it, the extra rows are silently left out. If a row is removed,
            // codePages[i] throws ArrayIndexOutOfBoundsException.
            int expectedLen = 122;
            if (i < expectedLen) {
                Encoding encoding = codePages[i];
                // A row's map key is the code page held in its info, not its position in the
                // array.
                result.put(encoding.info.codePage, encoding);
            } else {
                return result;
            }
        }
    }
}
