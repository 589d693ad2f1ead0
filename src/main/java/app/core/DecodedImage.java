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
