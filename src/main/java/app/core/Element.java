package app.core;

/**
 * A drawn leaf of a render tree, such as text or an image.
 */
public class Element extends Wrapper {
    @Override
    public void accept(RenderVisitor visitor) {
        visitor.onNode(this);
    }

    @Override
    public Wrapper copy() {
        return new Element();
    }
}
