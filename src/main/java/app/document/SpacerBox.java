package app.document;

import app.core.Box;

/**
 * A layout box that only takes up room; it shows nothing and is skipped when looking for the box
 * before another.
 */
public class SpacerBox extends BoxBase {

    public SpacerBox() {
        super(7);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public Box copyNode() {
        SpacerBox copy = new SpacerBox();
        copyTo(copy);
        return copy;
    }
}
