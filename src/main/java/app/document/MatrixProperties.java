package app.document;

import java.util.ArrayList;

/**
 * The properties of a math matrix (depth 19): its column formats, the spacing between rows and
 * between columns with the rules they follow, and how it lines up with the text around it.
 */
public final class MatrixProperties extends DefaultPropertyTable {
    /** The matrix's columns in order, as groups of columns that share one format. */
    public final ColumnList columns = new ColumnList();
    public int rowSpacingRule;
    /** The row spacing, in twips; used as the rule says. */
    public int rowSpacing;
    public int columnSpacingRule;
    /** The column spacing, in twips; used as the rule says. */
    public int columnSpacing;
    /** How the matrix lines up vertically with the text around it. */
    public int baseJustification;

    /** Column groups: each a format and the number of adjacent columns that use it. */
    public static final class ColumnList {
        public final ArrayList<ColumnFormat> formats = new ArrayList<>();
        public final ArrayList<Integer> counts = new ArrayList<>();

        /** Adds count columns of the given format after the ones there are. */
        public void add(ColumnFormat format, int count) {
            formats.add(format);
            counts.add(count);
        }
    }

    public void setRowSpacingRule(int rule) {
        rowSpacingRule = rule;
    }

    public void setRowSpacing(int twips) {
        rowSpacing = twips;
    }

    public void setColumnSpacingRule(int rule) {
        columnSpacingRule = rule;
    }

    public void setColumnSpacing(int twips) {
        columnSpacing = twips;
    }

    public void setBaseJustification(int justification) {
        baseJustification = justification;
    }

    @Override
    public int getDepth() {
        return 19;
    }
}
