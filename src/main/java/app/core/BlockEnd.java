package app.core;

/**
 * A leaf of a render tree that marks where a block of content ends.
 */
public class BlockEnd extends Wrapper {
    @Override
    public void accept(RenderVisitor visitor) {
        visitor.onBlockEnd(this);
    }

    @Override
    public Wrapper copy() {
        return new BlockEnd();
    }
}
