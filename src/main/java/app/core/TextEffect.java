package app.core;

/**
 * A run of text to draw: its font, outline and fill colors, the packed point of its baseline
 * start, the label itself and its rotation angle.
 */
public final class TextEffect {

    /** The outline and fill colors a text effect is drawn with. */
    public static final class Settings {
        public final Alignment lineColor;
        public final Alignment fillColor;

        public Settings(Alignment lineColor, Alignment fillColor) {
            this.lineColor = lineColor;
            this.fillColor = fillColor;
        }

        /**
         * True when the text is only outlined: it has a visible line color and no visible fill,
         * so glyphs are drawn as strokes instead of filled shapes.
         */
        public boolean isReversed() {
            return isVisible(lineColor) && !isVisible(fillColor);
        }

        private static boolean isVisible(Alignment color) {
            return color != null && color.alpha() != 0;
        }
    }

    public final FontLayout font;
    public final Settings settings;
    /** The baseline start point, packed as BitPacker.packPoint(x, y). */
    public final long position;
    public final String label;
    public final float angle;

    public TextEffect(FontLayout font, Alignment lineColor, Alignment fillColor, long position, String label, float angle) {
        this.font = font;
        this.settings = new Settings(lineColor, fillColor);
        this.position = position;
        this.label = label;
        this.angle = angle;
    }

    /** The x of the start point. */
    public float getLeft() {
        return Float.intBitsToFloat((int) position);
    }

    /** The y of the start point. */
    public float getTop() {
        return BitPacker.getY(position);
    }
}
