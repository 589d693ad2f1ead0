package app.document;

/**
 * Tests on the field nodes of a node range: field start (22), separator (23) and end (24).
 */
public final class FieldTypes {
    private FieldTypes() {
    }

    /** Whether node is a field start, separator or end. */
    public static boolean isFieldNode(DocNode node) {
        int type = node.getNodeType();
        return type == 22 || type == 23 || type == 24;
    }

    /** Whether the range holds plain text only, that is, no field start, separator or end. */
    public static boolean isPlain(RangeSpec range) {
        for (DocNode node = TextReader.first(range); node != null; node = TextReader.after(node, range)) {
            if (isFieldNode(node)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The category of a Word field type: 0 for a field that shows no result of its own (XE 4,
     * SET 6, TC 9, RD 11, DATA 40, NEXT 41, NEXTIF 42, SKIPIF 43, TA 74, PRIVATE 77, ADDIN 81),
     * 1 for a field that shows its result.
     */
    public static int category(int type) {
        switch (type) {
            case 4:
            case 6:
            case 9:
            case 11:
            case 40:
            case 41:
            case 42:
            case 43:
            case 74:
            case 77:
            case 81:
                return 0;
            default:
                return 1;
        }
    }

    /** Whether type (a field char's level) is the code of a known field type. */
    public static boolean isLevelValid(int type) {
        return NAMES.containsValue(type);
    }

    /** Whether the field of fieldChar shows no result of its own (category 0), so its text stays hidden. */
    public static boolean isTransparent(DrawingBase fieldChar) {
        return category(fieldChar.level) == 0;
    }

    /**
     * Whether a field of type builds its result from the fields that follow it in its code (IF 7,
     * = 34, QUOTE 35), so their entries in an update walk go with it.
     */
    public static boolean isCompound(int type) {
        return type == 7 || type == 34 || type == 35;
    }

    /** 2 for a field type with a separator and a result, 1 for one with its code only. */
    public static int getStructure(int type) {
        return category(type) == 0 ? 1 : 2;
    }

    /** Whether a field type's result depends on the page layout (PAGE 33, NUMPAGES 26, SECTIONPAGES 66, ...). */
    public static boolean isDeferredType(int type) {
        switch (type) {
            case 13:
            case 26:
            case 33:
            case 37:
            case 65:
            case 66:
                return true;
            default:
                return false;
        }
    }

    /** Whether the field's result waits for the page layout, so a change to it is put off. */
    public static boolean requiresDeferredUpdate(PositionRef field) {
        return isDeferredType(field.getFieldType());
    }

    /** The type code of a field name (such as 88 for HYPERLINK); 1 for a name that is not known. */
    public static int getFieldType(String name) {
        Integer type = NAMES.get(name.trim().toUpperCase(java.util.Locale.ROOT));
        return type != null ? type : 1;
    }

    private static final java.util.HashMap<String, Integer> NAMES = new java.util.HashMap<>();

    static {
        String[] names = {"REF", "3", "XE", "4", "SET", "6", "IF", "7", "INDEX", "8", "TC", "9", "STYLEREF", "10",
                "RD", "11", "SEQ", "12", "TOC", "13", "INFO", "14", "TITLE", "15", "SUBJECT", "16", "AUTHOR", "17",
                "KEYWORDS", "18", "COMMENTS", "19", "LASTSAVEDBY", "20", "CREATEDATE", "21", "SAVEDATE", "22",
                "PRINTDATE", "23", "REVNUM", "24", "EDITTIME", "25", "NUMPAGES", "26", "NUMWORDS", "27",
                "NUMCHARS", "28", "FILENAME", "29", "TEMPLATE", "30", "DATE", "31", "TIME", "32", "PAGE", "33",
                "=", "34", "QUOTE", "35", "INCLUDE", "36", "PAGEREF", "37", "ASK", "38", "FILLIN", "39",
                "DATA", "40", "NEXT", "41", "NEXTIF", "42", "SKIPIF", "43", "MERGEREC", "44", "DDE", "45",
                "DDEAUTO", "46", "GLOSSARY", "47", "PRINT", "48", "EQ", "49", "GOTOBUTTON", "50", "MACROBUTTON", "51",
                "AUTONUMOUT", "52", "AUTONUMLGL", "53", "AUTONUM", "54", "IMPORT", "55", "LINK", "56", "SYMBOL", "57",
                "EMBED", "58", "MERGEFIELD", "59", "USERNAME", "60", "USERINITIALS", "61", "USERADDRESS", "62",
                "BARCODE", "63", "DOCVARIABLE", "64", "SECTION", "65", "SECTIONPAGES", "66", "INCLUDEPICTURE", "67",
                "INCLUDETEXT", "68", "FILESIZE", "69", "FORMTEXT", "70", "FORMCHECKBOX", "71", "NOTEREF", "72",
                "TOA", "73", "TA", "74", "MERGESEQ", "75", "PRIVATE", "77", "COMPARE", "78", "AUTOTEXT", "79",
                "ADDIN", "81", "FORMDROPDOWN", "83", "ADVANCE", "84", "DOCPROPERTY", "85",
                "CONTROL", "87", "HYPERLINK", "88", "AUTOTEXTLIST", "89", "LISTNUM", "90", "HTMLCONTROL", "91",
                "BIDIOUTLINE", "92", "ADDRESSBLOCK", "93", "GREETINGLINE", "94", "SHAPE", "95",
                "CITATION", "1980", "BIBLIOGRAPHY", "100500", "DISPLAYBARCODE", "6301", "MERGEBARCODE", "6302"};
        for (int i = 0; i < names.length; i += 2) {
            NAMES.put(names[i], Integer.valueOf(names[i + 1]));
        }
    }

    /**
     * Whether a field type stays a field when a mail merge turns the other fields with results
     * into plain text: fields whose result follows the page layout, form fields and merge fields.
     */
    public static boolean isExcluded(int type) {
        switch (type) {
            case 59:
            case 70:
            case 71:
            case 83:
                return true;
            default:
                return isDeferredType(type);
        }
    }

    /**
     * The bytes of the file name names, read from baseDirectory when the name is relative and a
     * base is known; null when there is no such file.
     */
    public static app.core.ByteSource openSource(String name, String baseDirectory) throws java.io.IOException {
        if (name == null || name.isEmpty()) {
            return null;
        }
        java.io.File file = new java.io.File(name);
        if (!file.isAbsolute() && baseDirectory != null) {
            file = new java.io.File(baseDirectory, name);
        }
        if (!file.isFile()) {
            return null;
        }
        return new app.core.BufferedByteSource(java.nio.file.Files.readAllBytes(file.toPath()), false);
    }
}
