package app.document;

import app.core.FloatRect;
import java.util.ArrayList;

/**
 * The plot area of a chart: its chart groups and axes, its padding and style, its manual layout
 * (fractions of the frame), and whether it floats over the whole frame height or is compact.
 */
public final class SettingsModel {
    public final ArrayList<Node2> nodes = new ArrayList<>();
    public final ArrayList<ChartAxis> axes = new ArrayList<>();
    /** The plot's x, y, width and height as fractions of the frame, or null to lay it out. */
    public FloatRect manualLayout;
    /** The space kept free inside the frame on each side, in EMUs. */
    public float padding;
    public boolean floating;
    public boolean compact;
    public final ChartShapeStyle style = new ChartShapeStyle();

    public boolean isFloating() {
        return floating;
    }

    public boolean isCompact() {
        return compact;
    }

    public ChartShapeStyle style() {
        return style;
    }

    public Node2 firstNode() {
        return nodes.get(0);
    }

    /** The groups with a visible series, in order. */
    public ArrayList<Node2> visibleNodes() {
        ArrayList<Node2> visible = new ArrayList<>();
        for (Node2 node : nodes) {
            if (!node.getVisibleChildren().isEmpty()) {
                visible.add(node);
            }
        }
        return visible;
    }

    /**
     * The rectangle node's values are plotted in within bounds: the manual layout placed in
     * bounds when there is one, else bounds.
     */
    public FloatRect plotBounds(Node2 node, FloatRect bounds, RenderContext rc, boolean secondary) {
        if (manualLayout == null) {
            return bounds;
        }
        return new FloatRect(bounds.x + manualLayout.x * bounds.width, bounds.y + manualLayout.y * bounds.height,
                manualLayout.width * bounds.width, manualLayout.height * bounds.height);
    }
}
