/*
 * Builds an 8 by 8 tile from a hatch paint's style and its two colors, then encodes it as PNG
 * bytes through Android's Bitmap.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Draws the tile of a hatch paint.
 */
public final class HatchRenderer {
    private HatchRenderer() {
    }

    /** An 8 by 8 PNG tile of the hatch: lines of the fore color over the back color. */
    public static byte[] render(HatchPaint hatch) {
        int fore = hatch.foreColor.argb;
        int back = hatch.backColor.argb;
        int[] pixels = new int[64];
        // Pixels are stored row by row at y * 8 + x, which is the order Bitmap.createBitmap reads
        // with a stride of 8.
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                boolean line;
                switch (hatch.style) {
                    case 0:
                        line = y == 0;
                        break;
                    case 1:
                        line = x == 0;
                        break;
                    case 2:
                        line = x == y;
                        break;
                    case 3:
                        // This is the opposite diagonal, so row 0 lights x = 7 and row 7 lights x
                        // = 0.
                        line = x == 7 - y;
                        break;
                    case 4:
                        line = x == 0 || y == 0;
                        break;
                    case 5:
                        line = x == y || x == 7 - y;
                        break;
                    default:
                        // Any other style lights only (0,0), (4,0), (0,4) and (4,4), which makes
                        // four dots per tile.
                        line = x % 4 == 0 && y % 4 == 0;
                        break;
                }
                pixels[y * 8 + x] = line ? fore : back;
            }
        }
        Bitmap tile = Bitmap.createBitmap(pixels, 8, 8, Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        tile.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The PNG bytes are already in out at this point, so the bitmap's pixel memory can be
        // freed before returning.
        tile.recycle();
        return out.toByteArray();
    }
}
