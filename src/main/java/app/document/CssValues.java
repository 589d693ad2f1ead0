package app.document;

/**
 * CSS keyword values (display kinds, alignments, border styles, font families) shared by the
 * HTML stylers. Each keyword is one instance, so values compare by identity.
 */
public final class CssValues {
    public static final CssValues INHERIT = new CssValues("inherit");
    public static final CssValues BLOCK = new CssValues("block");
    public static final CssValues TABLE_HEADER_GROUP = new CssValues("table-header-group");
    public static final CssValues TABLE_ROW_GROUP = new CssValues("table-row-group");
    public static final CssValues TABLE_FOOTER_GROUP = new CssValues("table-footer-group");
    public static final CssValues HIDDEN = new CssValues("hidden");
    public static final CssValues SOLID = new CssValues("solid");
    public static final CssValues PRE = new CssValues("pre");
    public static final CssValues MONOSPACE = new CssValues("monospace");
    public static final CssValues TOP = new CssValues("top");
    public static final CssValues MIDDLE = new CssValues("middle");
    public static final CssValues BOTTOM = new CssValues("bottom");
    public static final CssValues BASELINE = new CssValues("baseline");
    public static final CssValues LEFT = new CssValues("left");
    public static final CssValues CENTER = new CssValues("center");
    public static final CssValues RIGHT = new CssValues("right");
    public static final CssValues JUSTIFY = new CssValues("justify");
    public static final CssValues BOLD = new CssValues("bold");

    /** The keyword as written in CSS. */
    public final String keyword;

    private CssValues(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Whether value is this keyword: this instance, a property whose value it is, or the
     * keyword's text.
     */
    public boolean matches(Object value) {
        if (value instanceof Property) {
            value = ((Property) value).value;
        }
        return value == this || keyword.equals(value);
    }

    @Override
    public String toString() {
        return keyword;
    }
}
