package app.document;

/**
 * Holds the layout data of a line.
 */
public final class LayoutHolder {
    public LayoutData data;

    public LayoutHolder(LayoutData data) {
        this.data = data;
    }
}
