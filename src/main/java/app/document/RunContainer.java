package app.document;

/**
 * A layout (type 16) nested in a line that keeps the markers of the runs it holds.
 */
public class RunContainer extends BaseLayout {
    /** The markers of the container's runs, or null while it has none. */
    public NodeList runPositions;

    @Override
    public int getNodeType() {
        return 16;
    }

    /** The markers of the container's runs, made on first use. */
    public NodeList getRunPositions() {
        if (runPositions == null) {
            runPositions = new NodeList(0);
        }
        return runPositions;
    }
}
