package app.document;

import app.core.Box;

/**
 * A layout box that marks a place in the flow, such as the start of a range; it shows nothing.
 */
public class MarkerBox extends BoxBase {
    /** What the marker stands for. */
    public final Object target;

    public MarkerBox(Object target) {
        super(8);
        this.target = target;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public Box copyNode() {
        MarkerBox copy = new MarkerBox(target);
        copyTo(copy);
        return copy;
    }
}
