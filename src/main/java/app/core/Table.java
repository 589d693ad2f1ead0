package app.core;

/**
 * A leaf of a render tree that stands for a table drawn on the page.
 */
public class Table extends Wrapper {
    @Override
    public void accept(RenderVisitor visitor) {
        visitor.onTable(this);
    }

    @Override
    public Wrapper copy() {
        return new Table();
    }
}
