package EnumNames;

/**
 * The kinds of a style (w:type of w:style), by index: 1 paragraph, 2 character, 3 table, 4 numbering.
 */
public final class styleTypes {
    private static final String[] NAMES = {null, "paragraph", "character", "table", "numbering"};

    private styleTypes() {
    }

    /** The XML name of the value, or fallback when the value has none. */
    public static String toXmlName(int value, String fallback) {
        return value >= 0 && value < NAMES.length && NAMES[value] != null ? NAMES[value] : fallback;
    }
}
