package app.document;

/**
 * A cap on the width of a layout node; an infinite max means no cap.
 */
public final class SizeLimit {
    public final ChainNode node;
    public final float max;

    public SizeLimit(ChainNode node, float max) {
        this.node = node;
        this.max = max;
    }
}
