package app.document;

import app.core.Alignment;

/**
 * The colour palette of a chart: the colours its items (series or points) are drawn in, picked
 * by item index from the palette's tables under the chart's style.
 */
public abstract class PaletteBase {
    public final RenderContext rc;
    /** The palette's tables: the gradient (value), the swatch colours (context) and a swatch (detail). */
    public Tokenizer tables;

    protected PaletteBase(RenderContext rc) {
        this.rc = rc;
    }

    /** The colour of item index. */
    public abstract Alignment color(int index);

    /** The colour of item index when it is selected: its usual colour unless a palette picks another. */
    public Alignment selectedColor(int index) {
        return color(index);
    }

    /** Whether the chart's style has a light background: styles 1 to 40; 41 to 48 are dark. */
    public boolean isLight() {
        return rc.chartStyle.styleIndex <= 40;
    }

    /**
     * The colour of item index from colors: the first round of indices takes the colours in
     * order, and round r after it takes each colour r/(r+1) of the way toward the next one, so
     * with 6 colours index 6 lies halfway between colours 0 and 1.
     */
    public Alignment interpolate(int index, Alignment[] colors) {
        int n = colors.length;
        int k = index % n;
        int round = index / n;
        if (round == 0) {
            return colors[k];
        }
        double fraction = round / (round + 1.0);
        return new Alignment(app.core.PathShader.lerpColor(fraction, colors[(k + 1) % n].argb, colors[k].argb));
    }
}
