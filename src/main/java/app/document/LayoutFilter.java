package app.document;

/**
 * A filter step of a layout plan, with its position among the plan's steps.
 */
public final class LayoutFilter {
    public final int order;

    public LayoutFilter(int order) {
        this.order = order;
    }
}
