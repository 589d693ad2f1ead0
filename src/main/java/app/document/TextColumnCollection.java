package app.document;

import java.util.ArrayList;

/**
 * The text columns of a page, each with its width in points.
 */
public final class TextColumnCollection {

    /** One text column. */
    public static final class TextColumn {
        public double width;

        public TextColumn(double width) {
            this.width = width;
        }

        public double getColumnWidth() {
            return width;
        }
    }

    /** The columns in order. */
    public static final class ColumnList {
        public final ArrayList<TextColumn> items = new ArrayList<>();
    }

    public final PageSetup pageSetup;
    public final ColumnList columns = new ColumnList();

    /** The columns of a page; a page starts with none (one column of full width). */
    public TextColumnCollection(PageSetup pageSetup) {
        this.pageSetup = pageSetup;
    }

    public int getCount() {
        return columns.items.size();
    }

    public ColumnList getColumnList() {
        return columns;
    }
}
