/*
 * Maps colors to and from a 17-entry palette of packed ints set in the static initializer. packRgb
 * and packArgb put getRed in the low byte, getGreen in the next and getBlue in the third. packArgb
 * stores 255 minus alpha in the top byte, and unpack reverses that. findNearest scores each entry
 * against the packed target by HSL differences, and paletteColor turns an index back into a color.
 */
package app.document;

import app.core.*;

public final class ColorPalette
{
    /**
     * Public and mutable; findNearest returns indexes into this array and paletteColor reads
     * entries from it.
     */
    public static int[] palette;
    
    public static int findNearest(final Alignment alignment) {
        final int packArgb = packArgb(alignment);
        int bestIndex = 1;
        // Only a color with all four components zero packs to -16777216: rgb 0 fills the low bytes
        // and alpha 0 puts 255 in the top byte. Such a color maps straight to index 0 without a
        // search.
        if (packArgb != -16777216) {
            double best = Double.MAX_VALUE;
            for (int i = 0; i < ColorPalette.palette.length; ++i) {
                final int entry = ColorPalette.palette[i];
                final int red = entry & 0xFF;
                final int green = (entry & 0xFF00) >> 8;
                final int blue = (entry & 0xFF0000) >> 16;
                // Alpha only decides the index-0 shortcut above; the distance uses just the low
                // three bytes of the target.
                final int targetRed = packArgb & 0xFF;
                final int targetGreen = (packArgb & 0xFF00) >> 8;
                final int targetBlue = (packArgb & 0xFF0000) >> 16;
                final boolean gray = red == green && green == blue;
                final HslColor entryColor = new HslColor(Alignment.fromRgb(red, green, blue));
                final HslColor targetColor = new HslColor(Alignment.fromRgb(targetRed, targetGreen, targetBlue));
                double distance = Math.abs(entryColor.saturation - targetColor.saturation) + Math.abs(entryColor.lightness - targetColor.lightness);
                // hue only counts when neither color is a gray
                if (!gray && !(targetRed == targetGreen && targetGreen == targetBlue)) {
                    distance += Math.abs(entryColor.hue - targetColor.hue);
                }
                // With <= a later entry wins a tie, so among equally close entries the highest
                // index is returned.
                if (distance <= best) {
                    bestIndex = i;
                    best = distance;
                }
            }
            return bestIndex;
        }
        return 0;
    }
    
    public static Alignment paletteColor(final int index) {
        // Indexes at or past the end fall back to -16777216, which unpacks to zero red, green and
        // blue with alpha 0.
        return unpack((index < ColorPalette.palette.length) ? ColorPalette.palette[index] : -16777216);
    }
    
    public static int packRgb(final Alignment alignment) {
        if (alignment.isEmpty()) {
            return -16777216;
        }
        return (alignment.getGreen() << 8 | alignment.getRed()) | alignment.getBlue() << 16;
    }
    
    public static int packArgb(final Alignment alignment) {
        return ((0x0 | alignment.getGreen() << 8 | alignment.getRed()) | alignment.getBlue() << 16) | ~alignment.getAlpha() << 24;
    }
    
    public static Alignment unpack(final int n) {
        return new Alignment(0xFF & ~(n >> 24 & 0xFF), n & 0xFF, n >> 8 & 0xFF, n >> 16 & 0xFF);
    }
    
    static {
        palette = new int[] { -16777216, 0, 16711680, 16776960, 65280, 16711935, 255, 65535, 16777215, 8388608, 8421376, 32768, 8388736, 128, 32896, 8421504, 12632256 };
    }
}
