package app.document;

import app.core.Box;

/**
 * A layout box of white space: count tab or space positions.
 */
public class SpaceBox extends BoxBase {
    public final int count;

    public SpaceBox(int count) {
        super(4);
        this.count = count;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public Box copyNode() {
        SpaceBox copy = new SpaceBox(count);
        copyTo(copy);
        return copy;
    }
}
