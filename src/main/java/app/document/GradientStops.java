package app.document;

import app.core.Alignment;

/**
 * A gradient of a chart palette: its colours (stops) at positions from 0 to 1.
 */
public final class GradientStops {
    public final double[] positions;
    public final Alignment[] stops;

    /** The colours at points (in thousandths of a percent, 0 to 100000). */
    public GradientStops(int[] points, Alignment[] colors) {
        this.positions = new double[points.length];
        this.stops = colors.clone();
        for (int i = 0; i < points.length; i++) {
            positions[i] = points[i] / 100000.0;
        }
    }

    /**
     * The tints at points, each modulated by brightness (0 to 1): at 1 the tints are kept, lower
     * values move them toward black by the rest.
     */
    public GradientStops(int[] points, Alignment[] tints, double brightness) {
        this(points, tints);
        for (int i = 0; i < stops.length; i++) {
            stops[i] = PaletteTables.shade(tints[i], -(1.0 - brightness));
        }
    }

    /**
     * The theme colour themeColor (a theme index, as in PaletteTables.themeColors) shaded by each
     * of amounts in turn (see PaletteTables.shade), the stops spread evenly from 0 to 1.
     */
    public GradientStops(int themeColor, double[] amounts) {
        this.positions = new double[amounts.length];
        this.stops = new Alignment[amounts.length];
        for (int i = 0; i < amounts.length; i++) {
            positions[i] = amounts.length == 1 ? 0.0 : i / (double) (amounts.length - 1);
            stops[i] = PaletteTables.shade(PaletteTables.themeColors[themeColor], amounts[i]);
        }
    }
}
