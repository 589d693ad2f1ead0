package app.document;

/**
 * The properties of a math group (depth 20), such as an equation array whose cells can be
 * stacked over the widest column.
 */
public final class GroupProperties extends DefaultPropertyTable {
    /** Whether the cells share one span as wide as the widest column (see ColumnLayout). */
    public boolean uniformAlignment;

    @Override
    public int getDepth() {
        return 20;
    }
}
