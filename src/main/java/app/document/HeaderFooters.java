package app.document;

/**
 * Picks the header or footer a page shows: its layout type (6 even header, 7 header, 8 even
 * footer, 9 footer, 10 first page header, 11 first page footer) and the section template of it.
 */
public final class HeaderFooters {
    private HeaderFooters() {
    }

    /** The type of the header (before) or footer the page shows. */
    public static int getLayoutType(ListContainer page, boolean before) {
        if (page.firstOfSection && page.differentFirst) {
            return before ? 10 : 11;
        }
        if (page.evenAndOdd && page.number % 2 == 0) {
            return before ? 6 : 8;
        }
        return before ? 7 : 9;
    }

    /**
     * The section's template of the layout type; when inherit holds and the section has none,
     * the nearest earlier section's; null when there is none.
     */
    public static CellBoundsResolver findTemplate(SectionNode section, int layoutType, boolean inherit) {
        for (SectionNode s = section; s != null; ) {
            CellBoundsResolver[] templates = s.headerFooters;
            int index = layoutType - 6;
            if (templates != null && index >= 0 && index < templates.length && templates[index] != null) {
                return templates[index];
            }
            if (!inherit) {
                break;
            }
            DocNode previous = s.previousSibling;
            s = previous instanceof SectionNode ? (SectionNode) previous : null;
        }
        return null;
    }
}
