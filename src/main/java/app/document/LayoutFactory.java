package app.document;

import app.core.LayoutState;

/**
 * Makes the parts of a layout of one kind: box states, inline layouts and metrics, for a root whose
 * settings it reads (config).
 */
public abstract class LayoutFactory {
    public final LayoutRoot config;
    public final int kind;

    protected LayoutFactory(LayoutRoot root, int kind) {
        this.config = root;
        this.kind = kind;
    }

    public abstract BoxState createBoxState();

    public abstract InlineBoxLayout createInlineLayout(LayoutState state, LayoutProps props);

    public abstract MetricsBase createFontMetrics();
}
