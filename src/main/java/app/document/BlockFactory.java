/*
 * Factory for block layout: it passes the root and 1 to LayoutFactory and creates a BlockBoxState,
 * an InlineBoxLayout built with false and the configured inline kind, and LayoutMetrics with 19.
 */
package app.document;

import app.core.LayoutState;

public final class BlockFactory extends LayoutFactory {

    public BlockFactory(LayoutRoot root) {
        super(root, 1);
    }

    @Override
    public final BoxState createBoxState() {
        return new BlockBoxState();
    }

    @Override
    public final InlineBoxLayout createInlineLayout(LayoutState state, LayoutProps props){
        return new InlineBoxLayout(false, state, props, config.inlineKind);
    }

    @Override
    public final MetricsBase createFontMetrics() {
        return new LayoutMetrics(19);
    }
}
