package app.document;

/**
 * The page of a section: its size, side margins and orientation (in twips), its text columns and
 * layout information; widths are asked for in twips or, through getUsableWidth, in points.
 */
public class PageSetup {
    /** The section the page belongs to. */
    public Section owner;
    public int pageWidth = 12240;
    public int pageHeight = 15840;
    public int leftMargin = 1440;
    public int rightMargin = 1440;
    /** 1 portrait, 2 landscape; 0 when not set, so the document's orientation applies. */
    public int orientation;
    /** Whether all text columns have the same width. */
    public boolean equalColumns = true;
    /** The space between two text columns, in twips. */
    public int columnSpacing = 720;
    /** The number of text columns. */
    public int columnCount = 1;
    /** How page numbers are written: 0 arabic, 1 and 2 roman, 3 and 4 letters (PageNumberFormatter). */
    public int pageNumberStyle;
    /** Created on demand by callers. */
    public TextColumnCollection textColumns;
    /** Created on demand by callers. */
    public PageLayoutInfo layoutInfo;
    /** How the section starts: 0 on the same page, 1 in a new column, 2 on a new page, 3 on an even, 4 on an odd page. */
    public int sectionStart = 2;

    /** Takes over the page size, margins, orientation and column settings of source. */
    public void copyFrom(PageSetup source) {
        pageWidth = source.pageWidth;
        pageHeight = source.pageHeight;
        leftMargin = source.leftMargin;
        rightMargin = source.rightMargin;
        orientation = source.orientation;
        equalColumns = source.equalColumns;
        columnSpacing = source.columnSpacing;
        columnCount = source.columnCount;
        pageNumberStyle = source.pageNumberStyle;
        sectionStart = source.sectionStart;
    }

    /** The section attribute key: 2350 the column count, 2370 the column spacing, 2010 the page number style. */
    public int getAttribute(int key) {
        switch (key) {
            case 2350:
                return columnCount;
            case 2370:
                return columnSpacing;
            case 2010:
                return pageNumberStyle;
            default:
                throw new IllegalArgumentException("Unknown section attribute " + key);
        }
    }

    /** Sets a section attribute; the keys are those of getAttribute. */
    public void setAttribute(int key, int value) {
        switch (key) {
            case 2350:
                columnCount = value;
                break;
            case 2370:
                columnSpacing = value;
                break;
            case 2010:
                pageNumberStyle = value;
                break;
            default:
                throw new IllegalArgumentException("Unknown section attribute " + key);
        }
    }

    public PageSetup(Section owner) {
        this.owner = owner;
    }

    public int getOrientation() {
        return orientation;
    }

    /** The width between the side margins in twips; rotated swaps the page width and height. */
    public double getTextWidth(boolean rotated) {
        return (rotated ? pageHeight : pageWidth) - leftMargin - rightMargin;
    }

    public boolean hasEqualColumns() {
        return equalColumns;
    }

    /** The text width less the spaces between the text columns, in twips. */
    public double getColumnAreaWidth(boolean rotated) {
        int count = textColumns != null ? textColumns.getCount() : 1;
        return getTextWidth(rotated) - Math.max(0, count - 1) * columnSpacing;
    }

    /** The width between the side margins in points. */
    public double getUsableWidth() {
        return getTextWidth(false) / 20.0;
    }

    /** The separator an exporter writes in the section (see ShapeSeparator): as wide as its text. */
    public ShapeSeparator getBorder() {
        return new ShapeSeparator(getUsableWidth());
    }
}
