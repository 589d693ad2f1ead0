package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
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

    /** A blank (fully transparent) image of the given pixel size and resolution in dots per inch. */
    public ImageCodec(int width, int height, int dpiX, int dpiY) {
        this.bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        // Android bitmaps keep one density; the horizontal one stands for both.
        this.bitmap.setDensity(dpiX);
    }

    /** An image processor over the image source holds (read from its start), for a picture of document. */
    public static app.document.ImageProcessor open(ByteSource source, app.document.DocumentPart document) {
        return new app.document.ImageProcessor(new ImageCodec(ByteUtil.toByteArray(source)));
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /**
     * Draws the part source (in this image's pixels) of this image, scaled, into the part dest of
     * target, mirrored left to right with flipX and top to bottom with flipY.
     */
    public void drawTo(FloatRect source, ImageCodec target, FloatRect dest, boolean flipX, boolean flipY) {
        Canvas canvas = new Canvas(target.bitmap);
        RectF to = new RectF(dest.x, dest.y, dest.getRight(), dest.getBottom());
        canvas.save();
        canvas.scale(flipX ? -1f : 1f, flipY ? -1f : 1f, to.centerX(), to.centerY());
        Rect from = new Rect(Math.round(source.x), Math.round(source.y), Math.round(source.getRight()),
                Math.round(source.getBottom()));
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, from, to, paint);
        canvas.restore();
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
