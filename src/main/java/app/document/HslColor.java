package app.document;

import app.core.Alignment;

/**
 * A color as hue (degrees in [0, 360)), saturation and lightness (both in [0, 1]), computed
 * from its red, green and blue.
 */
public final class HslColor {
    public final double hue;
    public final double saturation;
    public final double lightness;

    public HslColor(Alignment color) {
        double r = color.getRed() / 255.0;
        double g = color.getGreen() / 255.0;
        double b = color.getBlue() / 255.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double delta = max - min;
        lightness = (max + min) / 2.0;
        if (delta == 0.0) {
            // A gray has no hue and no saturation.
            hue = 0.0;
            saturation = 0.0;
            return;
        }
        saturation = lightness <= 0.5 ? delta / (max + min) : delta / (2.0 - max - min);
        double h;
        if (max == r) {
            h = (g - b) / delta;
        } else if (max == g) {
            h = 2.0 + (b - r) / delta;
        } else {
            h = 4.0 + (r - g) / delta;
        }
        h *= 60.0;
        hue = h < 0.0 ? h + 360.0 : h;
    }
}
