package app.document;

import app.core.ByteUtil;
import app.core.ImageCodec;
import app.core.FloatRect;
import app.core.BufferedByteSource;

/**
 * Re-encodes an image at a given pixel size: setSize names the size, finish resamples the image
 * and toBytes encodes it.
 */
public final class ImageProcessor {
    private ImageCodec image;
    private Dimensions width;
    private Dimensions height;

    public ImageProcessor(ImageCodec image) {
        this.image = image;
    }

    public void setSize(Dimensions width, Dimensions height) {
        this.width = width;
        this.height = height;
    }

    /** Resamples the image to the size set, at the horizontal resolution given. */
    public void finish() {
        if (width == null || height == null
                || width.pixels == image.getWidth() && height.pixels == image.getHeight()) {
            return;
        }
        ImageCodec target = new ImageCodec(width.pixels, height.pixels, (int) Math.round(width.dpi), (int) Math.round(height.dpi));
        image.drawTo(new FloatRect(0, 0, image.getWidth(), image.getHeight()), target,
                new FloatRect(0, 0, width.pixels, height.pixels), false, false);
        image.dispose();
        image = target;
    }

    /** The image encoded as PNG when png is set, else as JPEG. */
    public byte[] toBytes(boolean png) {
        BufferedByteSource out = new BufferedByteSource(0);
        image.save(out, png ? 6 : 5);
        return ByteUtil.toByteArray(out);
    }
}
