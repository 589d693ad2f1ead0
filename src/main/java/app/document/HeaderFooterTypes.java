package app.document;

/**
 * The kinds of headers and footers: 0 even header, 1 primary header, 2 even footer, 3 primary
 * footer, 4 first page header, 5 first page footer.
 */
public final class HeaderFooterTypes {
    private HeaderFooterTypes() {
    }

    /** Whether the kind is a header. */
    public static boolean isHeader(int kind) {
        return kind == 0 || kind == 1 || kind == 4;
    }

    /** The w:type name of the kind ("even", "default" or "first"); ECMA names when not ooxml. */
    public static String getName(int kind, boolean ooxml) {
        switch (kind) {
            case 0:
            case 2:
                return "even";
            case 1:
            case 3:
                return ooxml ? "default" : "odd";
            case 4:
            case 5:
                return "first";
            default:
                throw new IllegalArgumentException("Unknown header/footer kind.");
        }
    }
}
