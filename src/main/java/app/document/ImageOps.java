package app.document;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.core.Alignment;
import app.core.BufferedByteSource;
import app.core.ImageCodec;

/**
 * Edits of encoded glyph images: moving the picture sideways and tinting it with a color. Every
 * call decodes the image, edits it and returns it encoded as PNG.
 */
public final class ImageOps {
    private ImageOps() {
    }

    /**
     * Moves the picture pixels to the left. With keepWidth the image keeps its width and the
     * columns moved out are dropped; otherwise it grows by pixels columns on the left side.
     */
    public static byte[] shiftLeft(byte[] image, int pixels, boolean keepWidth) {
        return shift(image, -pixels, keepWidth);
    }

    /**
     * Moves the picture pixels to the right. With keepWidth the image keeps its width and the
     * columns moved out are dropped; otherwise it grows by pixels columns on the right side.
     */
    public static byte[] shiftRight(byte[] image, int pixels, boolean keepWidth) {
        return shift(image, pixels, keepWidth);
    }

    /**
     * Tints the picture with the color: every pixel takes the color's red, green and blue, and
     * its own alpha scaled by the color's alpha. The glyph images are drawn in opaque black, so
     * black leaves them as they are.
     */
    public static byte[] applyAlignment(byte[] image, Alignment color) {
        ImageCodec codec = new ImageCodec(image);
        try {
            Bitmap bitmap = codec.bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int rgb = color.argb & 0x00FFFFFF;
            int colorAlpha = color.argb >>> 24;
            for (int i = 0; i < pixels.length; i++) {
                int alpha = (pixels[i] >>> 24) * colorAlpha / 255;
                pixels[i] = alpha << 24 | rgb;
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return encode(codec);
        } finally {
            codec.dispose();
        }
    }

    /** Draws the picture dx pixels to the right (left when negative) onto a transparent image. */
    private static byte[] shift(byte[] image, int dx, boolean keepWidth) {
        ImageCodec codec = new ImageCodec(image);
        try {
            Bitmap source = codec.bitmap;
            int width = keepWidth ? source.getWidth() : source.getWidth() + Math.abs(dx);
            Bitmap shifted = Bitmap.createBitmap(Math.max(width, 1), source.getHeight(), Bitmap.Config.ARGB_8888);
            // Without keepWidth the added columns take the whole shift, so a left shift draws at
            // 0 and a right shift at dx.
            int left = keepWidth ? dx : Math.max(dx, 0);
            new Canvas(shifted).drawBitmap(source, left, 0, null);
            source.recycle();
            codec.bitmap = shifted;
            return encode(codec);
        } finally {
            codec.dispose();
        }
    }

    private static byte[] encode(ImageCodec codec) {
        BufferedByteSource out = new BufferedByteSource(0);
        try {
            codec.save(out, 6);
            return out.toByteArray();
        } finally {
            out.release();
        }
    }
}
