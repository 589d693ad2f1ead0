package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;

/**
 * Decodes an encoded image (PNG, JPEG, ...) into an editable bitmap and encodes it again.
 * Image format codes: 5 is JPEG, 6 is PNG.
 */
public final class ImageCodec {
    /** The decoded image, mutable and 32 bits per pixel (ARGB). */
    public Bitmap bitmap;

    public ImageCodec(byte[] image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        Bitmap decoded = BitmapFactory.decodeByteArray(image, 0, image.length, options);
        if (decoded == null) {
            throw new IllegalArgumentException("The image data is not in a readable format.");
        }
        this.bitmap = decoded.isMutable() ? decoded : decoded.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** The pixels of the image for editing; Raster.commit writes the edits back into it. */
    public Raster getRaster() {
        return new Raster(bitmap);
    }

    /** Encodes the image in the given format (5 JPEG, 6 PNG) and writes it to out. */
    public void save(ByteSource out, int format) {
        Bitmap.CompressFormat compressFormat;
        switch (format) {
            case 5:
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            case 6:
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            default:
                throw new IllegalArgumentException("Unsupported image format: " + format);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 100, bytes);
        byte[] data = bytes.toByteArray();
        out.write(data, 0, data.length);
    }

    /** Frees the decoded pixels; the codec is not used afterwards. */
    public void dispose() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
