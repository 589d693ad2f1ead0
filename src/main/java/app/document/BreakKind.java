/*
 * Holds a break kind that takes only the codes 7, 8, 11, 12, 14, 16, 24 and 25, with any other
 * code throwing in the constructor, and reports that code as its depth.
 */
package app.document;

public final class BreakKind extends BaseBreakKind {
    public int counter = 0;
    public int kind;

    public BreakKind(int i) {
        if (i == 7 || i == 8 || i == 11 || i == 12 || i == 14 || i == 16 || i == 24 || i == 25) {
            this.kind = i;
            return;
        }
        throw new IllegalStateException("Please report exception");
    }

    @Override
    public final int getDepth() {
        return this.kind;
    }

    @Override
    public final boolean isSimpleTypeInContext(DocNode node) {
        return DefaultPropertyTable.isSimpleType(node);
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }
}
