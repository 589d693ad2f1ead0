package app.document;

/**
 * The properties of a math border box (depth 4): which of its four sides are drawn.
 */
public final class BorderBoxProperties extends DefaultPropertyTable {
    public boolean showTop;
    public boolean showBottom;
    public boolean showLeft;
    public boolean showRight;

    public void setShowTop(boolean show) {
        showTop = show;
    }

    public void setShowBottom(boolean show) {
        showBottom = show;
    }

    public void setShowLeft(boolean show) {
        showLeft = show;
    }

    public void setShowRight(boolean show) {
        showRight = show;
    }

    @Override
    public int getDepth() {
        return 4;
    }
}
