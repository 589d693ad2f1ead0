package app.document;

/**
 * A border set with no sides, which is never drawn.
 */
public final class NoBorder extends BorderSet {
    public NoBorder() {
        super("");
    }

    @Override
    public Object createCopy() {
        return new NoBorder();
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
