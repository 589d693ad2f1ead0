package app.core;

/**
 * The pixels of a decoded image as packed ARGB values, edited in place; commit writes them back
 * to the bitmap they were taken from.
 */
public final class Raster {
    public final int[] pixels;
    public final android.graphics.Bitmap bitmap;

    /** Takes a copy of all of the bitmap's pixels. */
    public Raster(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
        this.pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public byte getAlpha(int index) {
        return (byte) (pixels[index] >>> 24);
    }

    public byte getRed(int index) {
        return (byte) (pixels[index] >>> 16);
    }

    public byte getGreen(int index) {
        return (byte) (pixels[index] >>> 8);
    }

    public byte getBlue(int index) {
        return (byte) pixels[index];
    }

    public void setPixel(int index, byte alpha, byte red, byte green, byte blue) {
        pixels[index] = (alpha & 0xff) << 24 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
    }

    /** Writes the edited pixels back to the bitmap. */
    public void commit() {
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
