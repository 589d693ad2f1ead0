package app.document;

/**
 * The properties of a math radical (depth 23): whether its degree is hidden, as for a square root.
 */
public final class RadicalProperties extends DefaultPropertyTable {
    public boolean hideDegree;

    public void setHideDegree(boolean hide) {
        hideDegree = hide;
    }

    @Override
    public int getDepth() {
        return 23;
    }
}
