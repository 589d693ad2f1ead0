package app.core;

/**
 * A step of a layout plan that works on the items from a start index on, with its position among
 * the plan's steps.
 */
public final class PostfixProcessor {
    public final int start;
    public final int order;

    public PostfixProcessor(int start, int order) {
        this.start = start;
        this.order = order;
    }
}
