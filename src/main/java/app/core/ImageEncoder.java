package app.core;

import android.graphics.Bitmap;

/**
 * Turns images into data a browser shows: PNG, JPEG and GIF stay as they are, other formats it
 * can decode become PNG, and a crop is cut out as PNG.
 */
public final class ImageEncoder {
    /** The image cropped by options (null for none); throws when it cannot be decoded. */
    public byte[] convert(byte[] data, ImageOptions options) {
        int format = ImageFormat.detectFormat(data);
        boolean shown = format == 5 || format == 6 || format == 10;
        if (shown && (options == null || options.isEmpty())) {
            return data;
        }
        ImageCodec codec = new ImageCodec(data);
        try {
            if (options != null && !options.isEmpty()) {
                Bitmap source = codec.bitmap;
                int width = source.getWidth();
                int height = source.getHeight();
                int left = Math.round(width * options.cropLeft);
                int top = Math.round(height * options.cropTop);
                int right = width - Math.round(width * options.cropRight);
                int bottom = height - Math.round(height * options.cropBottom);
                left = Math.max(0, Math.min(left, width - 1));
                top = Math.max(0, Math.min(top, height - 1));
                Bitmap cropped = Bitmap.createBitmap(source, left, top,
                        Math.max(1, Math.min(right, width) - left), Math.max(1, Math.min(bottom, height) - top));
                if (cropped != source) {
                    source.recycle();
                    codec.bitmap = cropped;
                }
            }
            BufferedByteSource out = new BufferedByteSource(0);
            codec.save(out, 6);
            return out.toByteArray();
        } finally {
            codec.dispose();
        }
    }

    /** The image read from source, converted as convert does without a crop. */
    public byte[] encode(ByteSource source) {
        return convert(ByteUtil.toByteArray(source), null);
    }
}
