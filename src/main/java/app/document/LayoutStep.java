package app.document;

/**
 * A step of a layout plan, with its position among the plan's steps.
 */
public final class LayoutStep {
    public final int order;

    public LayoutStep(int order) {
        this.order = order;
    }
}
