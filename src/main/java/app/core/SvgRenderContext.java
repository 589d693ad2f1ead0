package app.core;

import app.document.RenderContext;
import app.document.WarningCallback;

/**
 * The context SVG pages are rendered in: the render options, where warnings go and the depth of
 * the SVG nested in the page (0 for the page itself).
 */
public final class SvgRenderContext extends RenderContext {
    public final RenderOptions options;
    /** Receives the warnings; may be null. */
    public final WarningCallback warnings;
    public final int depth;

    public SvgRenderContext(RenderOptions options, WarningCallback warnings, int depth) {
        this.options = options;
        this.warnings = warnings;
        this.depth = depth;
    }
}
