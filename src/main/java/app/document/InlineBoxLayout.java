package app.document;

import app.core.LayoutState;

/**
 * The layout of inline boxes a LayoutFactory makes: its flag (false from a block factory), the
 * state and the layout properties it is made with and the kind of the factory's inline layouts.
 */
public final class InlineBoxLayout {
    public final boolean flag;
    public final LayoutState state;
    public final LayoutProps props;
    public final int kind;

    public InlineBoxLayout(boolean flag, LayoutState state, LayoutProps props, int kind) {
        this.flag = flag;
        this.state = state;
        this.props = props;
        this.kind = kind;
    }
}
