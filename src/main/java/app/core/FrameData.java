package app.core;

/**
 * A frame a FunctionTable document listener is told of (onFrame): a leaf of a page's render
 * tree that stands for a frame of the page.
 */
public class FrameData extends Wrapper {
    @Override
    public void accept(RenderVisitor visitor) {
        visitor.onFrame(this);
    }

    @Override
    public Wrapper copy() {
        return new FrameData();
    }
}
