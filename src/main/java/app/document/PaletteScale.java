/*
 * Palette that takes series colors from tables chosen by the chart style index. The one-argument
 * constructor sets mode 0 and builds gradient stops from the style's points and tints, adjusted by
 * a base color's brightness. The two-argument constructor sets mode 1 and takes a stop table,
 * replaced for styles 33 to 40, together with swatches and indices. In mode 0 color() cycles
 * through the swatch colors, and in mode 1 it interpolates them; selectedColor() interpolates the
 * gradient stops only in mode 0.
 */
package app.document;

import app.core.Alignment;
import app.core.PrintUtils;

public final class PaletteScale extends PaletteBase {
	public final int mode;

	public PaletteScale(RenderContext rc) {
		super(rc);
		mode = 0;
		int resultsResult = rc.chartStyle.styleIndex;

		ShapeTables.validate(resultsResult);
		// Styles come in blocks of eight: styles 1 to 8 give shapeId 0 and 9 to 16 give 1.
		int shapeId = (resultsResult - 1) / 8;

		int[] points = ShapeTables
				.points(resultsResult);
		Alignment[] tints = ShapeTables.tints(resultsResult);

		double sel = (float) (double) PrintUtils.brightness(PrintUtils.parse(ShapeTables.baseColors[shapeId]));

		GradientStops tints2 = new GradientStops(points, tints, sel);
		tables = new Tokenizer(tints2, ShapeTables.swatches(resultsResult, false), null);
	}

	@Override
	public Alignment color(int resultIndex) {
		switch (mode) {
		case 1:
			return interpolate(resultIndex,
					((ColorSpec) tables.context).colors);
		default:
			Alignment[] colors = ((ColorSpec) tables.context).colors;
			// Wraps around: with 6 colors, index 8 uses colors[2].
			return colors[resultIndex % colors.length];
		}
	}

	@Override
	public Alignment selectedColor(int i) {
		switch (mode) {
		case 0:
			return interpolate(i,
					((GradientStops) tables.value).stops);
		default:
			return super.selectedColor(i);
		}
	}

	/*
	 * Styles 33 to 40 replace the table gradient with a tinted one.
	 */
	public PaletteScale(RenderContext rc, boolean mono) {
		super(rc);
		mode = 1;
		int resultsResult = rc.chartStyle.styleIndex;
		boolean lightMode = isLight();
		ShapeTables.validate(resultsResult);
		int shapeId = (resultsResult - 1) / 8;

		GradientStops gradient = ShapeTables.gradients[shapeId];
		// Styles 33 to 40 all fall in shapeId 4; each of them replaces the table gradient.
		switch (resultsResult) {
		case 33:
			gradient = new GradientStops(0,
					PaletteTables.tint(lightMode ? 92.5 : 50));
			break;
		case 34:
			gradient = new GradientStops(PaletteTables.positions,
					PaletteTables.stops);
			break;
		case 35:
			gradient = new GradientStops(4, PaletteTables.tint(50));
			break;
		case 36:
			gradient = new GradientStops(5, PaletteTables.tint(50));
			break;
		case 37:
			gradient = new GradientStops(6, PaletteTables.tint(50));
			break;
		case 38:
			gradient = new GradientStops(7, PaletteTables.tint(50));
			break;
		case 39:
			gradient = new GradientStops(8, PaletteTables.tint(50));
			break;
		case 40:
			gradient = new GradientStops(9, PaletteTables.tint(50));
			break;
		}
		ColorSpec swatch = ShapeTables.swatches(rc.chartStyle.styleIndex,
				mono);
		resultsResult = rc.chartStyle.styleIndex;
		ShapeTables.validate(resultsResult);
		shapeId = (resultsResult - 1) / 8;
		Swatch indices = ShapeTables.indices[shapeId];
		tables = new Tokenizer(gradient, swatch, indices);
	}
}
