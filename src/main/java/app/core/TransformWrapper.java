package app.core;

/**
 * A branch of a render tree whose children are drawn through a transform.
 */
public class TransformWrapper extends Branch {
    public GradientMapper transform = new GradientMapper();

    public GradientMapper getTransform() {
        return transform;
    }

    @Override
    public Wrapper copy() {
        TransformWrapper copy = new TransformWrapper();
        copy.transform = transform.copy();
        return copyChildrenTo(copy);
    }
}
