package app.document;

/**
 * A chart a frame lays out: its plot settings, and the chart it is nested in, or null.
 */
public final class NodeOwner {
    public final SettingsModel settings;
    public NodeOwner parent;

    public NodeOwner(SettingsModel settings, NodeOwner parent) {
        this.settings = settings;
        this.parent = parent;
    }
}
