package app.document;

import app.core.Alignment;

/**
 * The tables of the 48 chart styles. Eight styles make a row (styles 1 to 8 are row 0, 41 to 48
 * row 5); within a row, column 0 is grey, column 1 colourful and columns 2 to 7 take accent1 to
 * accent6. Rows 0 to 4 have light backgrounds and row 5 a dark one.
 */
public final class ShapeTables {
    /** The background colour of each row, as hex RGB. */
    public static final String[] baseColors = {"FFFFFF", "FFFFFF", "FFFFFF", "FFFFFF", "F2F2F2", "404040"};

    /** The gradient each row draws in: from its background colour to a slightly darker one. */
    public static final GradientStops[] gradients = new GradientStops[baseColors.length];

    /** The theme colours of each row: outline, then background. */
    public static final Swatch[] indices = {new Swatch(0, 1), new Swatch(0, 1), new Swatch(0, 1),
            new Swatch(0, 1), new Swatch(0, 1), new Swatch(1, 0)};

    /** The shading amounts of a column's swatch colours (see PaletteTables.shade). */
    private static final double[] SHADES = {0.0, -0.25, 0.4, -0.5, 0.6, 0.2};

    /** The shading amounts of the grey column's swatch colours, lighter steps of dark 1. */
    private static final double[] GREYS = {0.25, 0.5, 0.65, 0.4, 0.75, 0.15};

    static {
        for (int row = 0; row < baseColors.length; row++) {
            Alignment base = app.core.PrintUtils.parse(baseColors[row]);
            gradients[row] = new GradientStops(new int[] {0, 100000},
                    new Alignment[] {base, PaletteTables.shade(base, -0.15)});
        }
    }

    private ShapeTables() {
    }

    /** Checks that style is a chart style number, 1 to 48. */
    public static void validate(int style) {
        if (style < 1 || style > 48) {
            throw new IllegalArgumentException("Chart style must be from 1 to 48: " + style);
        }
    }

    /** The gradient stop positions of style (0 to 100000): six for colourful styles, else three. */
    public static int[] points(int style) {
        return column(style) == 1 ? PaletteTables.positions.clone() : new int[] {0, 50000, 100000};
    }

    /**
     * The gradient colours of style, at points: the accents for colourful styles, else the
     * style's colour lightened by half, itself and darkened by a quarter.
     */
    public static Alignment[] tints(int style) {
        if (column(style) == 1) {
            return PaletteTables.stops.clone();
        }
        Alignment color = columnColor(style);
        return new Alignment[] {PaletteTables.shade(color, 0.5), color, PaletteTables.shade(color, -0.25)};
    }

    /**
     * The swatch colours of style: the six accents for a colourful style (unless mono), else six
     * shades of the style's colour (of accent1 for a colourful style drawn mono).
     */
    public static ColorSpec swatches(int style, boolean mono) {
        validate(style);
        int column = column(style);
        if (column == 1 && !mono) {
            return new ColorSpec(PaletteTables.stops.clone());
        }
        Alignment color = columnColor(style);
        double[] amounts = column == 0 ? GREYS : SHADES;
        Alignment[] colors = new Alignment[amounts.length];
        for (int i = 0; i < amounts.length; i++) {
            colors[i] = PaletteTables.shade(color, amounts[i]);
        }
        return new ColorSpec(colors);
    }

    private static int column(int style) {
        return (style - 1) % 8;
    }

    /** The colour of the style's column: dark 1 for grey, accent1 for colourful, else its accent. */
    private static Alignment columnColor(int style) {
        int column = column(style);
        return PaletteTables.themeColors[column == 0 ? 0 : column == 1 ? 4 : column + 2];
    }
}
