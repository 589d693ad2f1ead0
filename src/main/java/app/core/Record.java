package app.core;

/**
 * A leaf of a render tree that records something for the output rather than drawing it, such
 * as a bookmark or a link target.
 */
public class Record extends Wrapper {
    @Override
    public void accept(RenderVisitor visitor) {
        visitor.onRecord(this);
    }

    @Override
    public Wrapper copy() {
        return new Record();
    }
}
