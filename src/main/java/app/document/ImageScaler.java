package app.document;

import app.core.BufferedByteSource;
import app.core.ByteUtil;
import app.core.ImageCodec;
import app.core.ImageFormat;
import app.core.ImageInfo;
import app.core.FloatRect;
import app.core.Size;

/**
 * Sets the image bytes of a picture shape, and scales images down before they are placed.
 */
public final class ImageScaler {
    public final PictureShape shape;

    public ImageScaler(PictureShape shape) {
        this.shape = shape;
    }

    /** Makes bytes the picture's image (attribute 1792). */
    public void setBytes(byte[] bytes) {
        shape.setAttribute(1792, bytes);
    }

    /**
     * The image scaled down to at most scale pixels per point of the space it is placed in: the
     * suggested size where it is given (positive), else the page size. A smaller image is kept as
     * it is; a scaled JPEG stays JPEG, other images become PNG.
     */
    public byte[] scale(byte[] bytes, Size pageSize, Size suggestedSize, int scale) {
        double boundsWidth = suggestedSize.width > 0 ? suggestedSize.width : pageSize.width;
        double boundsHeight = suggestedSize.height > 0 ? suggestedSize.height : pageSize.height;
        ImageInfo info = ImageFormat.readInfo(bytes);
        double maxWidth = boundsWidth * scale;
        double maxHeight = boundsHeight * scale;
        if (info.width <= 0 || info.height <= 0 || info.width <= maxWidth && info.height <= maxHeight) {
            return bytes;
        }
        double factor = Math.min(maxWidth / info.width, maxHeight / info.height);
        int width = Math.max(1, (int) Math.round(info.width * factor));
        int height = Math.max(1, (int) Math.round(info.height * factor));
        ImageCodec source = new ImageCodec(bytes);
        ImageCodec target = new ImageCodec(width, height, (int) ImageFormat.DEFAULT_DPI, (int) ImageFormat.DEFAULT_DPI);
        source.drawTo(new FloatRect(0, 0, info.width, info.height), target, new FloatRect(0, 0, width, height), false, false);
        source.dispose();
        BufferedByteSource out = new BufferedByteSource(0);
        target.save(out, ImageFormat.detectFormat(bytes) == 5 ? 5 : 6);
        target.dispose();
        return ByteUtil.toByteArray(out);
    }
}
