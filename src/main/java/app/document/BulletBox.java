package app.document;

import app.core.Box;

/**
 * A layout box that shows a bullet before a text.
 */
public class BulletBox extends BoxBase {

    public BulletBox() {
        super(5);
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Box copyNode() {
        BulletBox copy = new BulletBox();
        copyTo(copy);
        return copy;
    }
}
