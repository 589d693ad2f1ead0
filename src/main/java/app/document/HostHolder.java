package app.document;

/**
 * The host a Node2 is shown in: its viewer.
 */
public final class HostHolder {
    public final NodeViewer viewer;

    public HostHolder(NodeViewer viewer) {
        this.viewer = viewer;
    }
}
