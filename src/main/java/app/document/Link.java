package app.document;

/**
 * A size relation between two layout nodes: the dependent's width (or height) may be at most the
 * reference's times ratio.
 */
public final class Link {
    public final ChainNode dependent;
    public final ChainNode reference;
    public final float ratio;
    /** True when the link relates widths, false for heights. */
    public final boolean horizontal;

    public Link(ChainNode dependent, ChainNode reference, float ratio, boolean horizontal) {
        this.dependent = dependent;
        this.reference = reference;
        this.ratio = ratio;
        this.horizontal = horizontal;
    }

    /** The node's width for a horizontal link, otherwise its height. */
    public float dimensionOf(ChainNode node) {
        return horizontal ? node.getWidth() : node.getHeight();
    }
}
