package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * A decoded image held as a bitmap, which can be compressed to JPEG and must be recycled after use.
 */
public final class DecodedImage {
    public final Bitmap bitmap;

    /** Decodes the encoded image; throws IllegalArgumentException when it cannot be decoded. */
    public DecodedImage(byte[] data) {
        this(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    /**
     * A new transparent image of width by height pixels at the resolution (dots per inch; the
     * bitmap keeps one density, dpiX). pixelFormat is a GDI+ pixel format, of which 32 bits per
     * pixel ARGB (0x26200A) is supported.
     */
    public DecodedImage(int width, int height, float dpiX, float dpiY, int pixelFormat) {
        this(createBitmap(width, height, pixelFormat));
        bitmap.setDensity(Math.round(dpiX));
    }

    private static Bitmap createBitmap(int width, int height, int pixelFormat) {
        if (pixelFormat != 0x26200A) {
            throw new IllegalArgumentException("Unsupported pixel format: " + pixelFormat);
        }
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    public DecodedImage(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Image can not be decoded.");
        }
        this.bitmap = bitmap;
    }

    /** Writes the image to out as JPEG at the given quality (0 to 100). */
    public void compress(ByteSource out, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        byte[] data = bytes.toByteArray();
        out.write(data, 0, data.length);
    }

    /**
     * Writes the image to out in the format of the ImageFormat code: 5 JPEG, 9 WebP, 6 PNG (which
     * keeps transparency). Other formats cannot be written.
     */
    public void save(ByteSource out, int format) {
        Bitmap.CompressFormat compress;
        switch (format) {
            case 5:
                compress = Bitmap.CompressFormat.JPEG;
                break;
            case 6:
                compress = Bitmap.CompressFormat.PNG;
                break;
            case 9:
                compress = Bitmap.CompressFormat.WEBP;
                break;
            default:
                throw new IllegalArgumentException("Images cannot be saved in format " + format + ".");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(compress, 100, bytes);
        byte[] data = bytes.toByteArray();
        out.write(data, 0, data.length);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** Frees the bitmap's pixels. */
    public void recycle() {
        bitmap.recycle();
    }
}
