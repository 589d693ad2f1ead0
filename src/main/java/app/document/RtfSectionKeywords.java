package app.document;

import app.core.PatternList;

/**
 * The RTF section keywords that set an enumerated section property, each table mapping its
 * keywords to the property's values.
 */
public final class RtfSectionKeywords {
    /** Section break kind: none, column, page, even page, odd page. */
    public static final Table keywords2010 = new Table(
            new String[] {"\\sbknone", "\\sbkcol", "\\sbkpage", "\\sbkeven", "\\sbkodd"},
            new int[] {0, 1, 2, 3, 4});
    /** Page number format: arabic, upper and lower roman, upper and lower letters. */
    public static final Table keywords2020 = new Table(
            new String[] {"\\pgndec", "\\pgnucrm", "\\pgnlcrm", "\\pgnucltr", "\\pgnlcltr"},
            new int[] {0, 1, 2, 3, 4});
    /** Separator between chapter and page number: hyphen, period, colon, em dash, en dash. */
    public static final Table keywords2030 = new Table(
            new String[] {"\\pgnhnsh", "\\pgnhnsp", "\\pgnhnsc", "\\pgnhnsm", "\\pgnhnsn"},
            new int[] {0, 1, 2, 3, 4});
    /** Line numbering restart: each page, each section, continuous. */
    public static final Table keywords2110 = new Table(
            new String[] {"\\lineppage", "\\linerestart", "\\linecont"},
            new int[] {0, 1, 2});
    /** Vertical alignment keywords, in the order applyProperty maps them (top, bottom twice, center, justify). */
    public static final Table keywords2340 = new Table(
            new String[] {"\\vertalt", "\\vertalb", "\\vertal", "\\vertalc", "\\vertalj"},
            new int[] {0, 3, 3, 1, 2});
    /** Document grid: none, lines only, lines and characters, snap to characters. */
    public static final Table keywords2430 = new Table(
            new String[] {"\\sectdefaultcl", "\\sectspecifyl", "\\sectspecifycl", "\\sectspecifygenN"},
            new int[] {0, 1, 2, 3});
    /** Footnote position: beneath the text (1) or at the bottom of the page (0). */
    public static final Table keywords2500 = new Table(
            new String[] {"\\sftntj", "\\sftnbj"},
            new int[] {1, 0});
    /** Footnote numbering style. */
    public static final Table keywords2510 = new Table(
            new String[] {"\\sftnnar", "\\sftnnruc", "\\sftnnrlc", "\\sftnnauc", "\\sftnnalc", "\\sftnnchi"},
            new int[] {0, 1, 2, 3, 4, 5});
    /** Footnote numbering restart: continuous, each section, each page. */
    public static final Table keywords2530 = new Table(
            new String[] {"\\sftnrstcont", "\\sftnrestart", "\\sftnrstpg"},
            new int[] {0, 1, 2});
    /** Endnote numbering style. */
    public static final Table keywords2610 = new Table(
            new String[] {"\\saftnnar", "\\saftnnruc", "\\saftnnrlc", "\\saftnnauc", "\\saftnnalc", "\\saftnnchi"},
            new int[] {0, 1, 2, 3, 4, 5});
    /** Endnote numbering restart: continuous, each section. */
    public static final Table keywords2630 = new Table(
            new String[] {"\\saftnrstcont", "\\saftnrestart"},
            new int[] {0, 1});

    private RtfSectionKeywords() {
    }

    /** Keywords with the property value each one sets. */
    public static final class Table extends PatternList {
        private final int[] values;

        public Table(String[] keywords, int[] values) {
            super(keywords);
            this.values = values;
        }

        /** The value keyword sets, or Integer.MIN_VALUE when it is not in the table. */
        public int lookup(String keyword) {
            int i = indexOf(keyword);
            return i < 0 ? Integer.MIN_VALUE : values[i];
        }
    }
}
