package app.document;

/**
 * What the layouts of one chart rendering share: the render context, the palettes made so far
 * and the distance within which a label counts as touching its anchor.
 */
public final class SharedResources {
    public final RenderContext context;
    public PaletteBase singleSeriesPalette;
    public PaletteBase nestedPalette;
    public PaletteBase defaultPalette;
    /** In EMUs. */
    public float hitTolerance = 12700.0F;

    public SharedResources(RenderContext context) {
        this.context = context;
    }
}
