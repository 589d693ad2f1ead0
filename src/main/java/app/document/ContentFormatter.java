package app.document;

/**
 * Turns the break elements of a Word body into the characters the document model keeps for them.
 */
public final class ContentFormatter {
    /** The characters of a page, a column and a line break. */
    public static final String PAGE_BREAK = "\f";
    public static final String COLUMN_BREAK = "\u000e";
    public static final String LINE_BREAK = "\u000b";

    private ContentFormatter() {
    }

    /**
     * The character of the br or cr element the reader stands on: its type attribute picks a page
     * or column break, anything else (and cr) is a line break. runProperties are the properties of
     * the run the break stands in; no break character depends on them.
     */
    public static String format(XmlElement element, ConfigValues runProperties) {
        element.reset();
        String type = "br".equals(element.getName()) ? element.getAttribute("type") : null;
        if ("page".equals(type)) {
            return PAGE_BREAK;
        }
        if ("column".equals(type)) {
            return COLUMN_BREAK;
        }
        return LINE_BREAK;
    }
}
