package app.core;

import android.graphics.BitmapFactory;

import core.PixelSize;

/**
 * Reads facts about encoded images (PNG, JPEG, GIF, BMP, WebP, EMF, WMF) without decoding their pixels.
 */
public final class ImageFormat {
    /** The resolution assumed for images, since their headers are not read for it. */
    public static final double DEFAULT_DPI = 96.0;

    private ImageFormat() {
    }

    /** The pixel size of the encoded image in bytes, or null when it is not a readable image. */
    public static PixelSize readSize(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new PixelSize(options.outWidth, options.outHeight, DEFAULT_DPI, DEFAULT_DPI);
    }

    /** The pixel size of the image's bytes; 0 by 0 when they are not a readable image. */
    public static ImageInfo getImageSize(app.document.ImageData image) {
        return readInfo(image.getImageBytes());
    }

    /** The pixel size of the encoded image; 0 by 0 when it is not a readable image. */
    public static ImageInfo readInfo(byte[] bytes) {
        PixelSize size = readSize(bytes);
        return size == null ? new ImageInfo(0, 0) : new ImageInfo(size.width, size.height);
    }

    /**
     * The format code of the encoded image, from its first bytes: 0 no data, 1 unknown, 2 EMF, 3 WMF,
     * 5 JPEG, 6 PNG, 7 BMP, 9 WebP, 10 GIF.
     */
    public static int detectFormat(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return 0;
        }
        if (startsWith(bytes, 0, 0xFF, 0xD8, 0xFF)) {
            return 5;
        }
        if (startsWith(bytes, 0, 0x89, 'P', 'N', 'G')) {
            return 6;
        }
        if (startsWith(bytes, 0, 'G', 'I', 'F', '8')) {
            return 10;
        }
        if (startsWith(bytes, 0, 'B', 'M')) {
            return 7;
        }
        if (startsWith(bytes, 0, 'R', 'I', 'F', 'F') && startsWith(bytes, 8, 'W', 'E', 'B', 'P')) {
            return 9;
        }
        if (startsWith(bytes, 0, 0x01, 0x00, 0x00, 0x00) && startsWith(bytes, 40, ' ', 'E', 'M', 'F')) {
            return 2;
        }
        // A placeable WMF header, or a plain one (type 1 or 2, header size 9 words).
        if (startsWith(bytes, 0, 0xD7, 0xCD, 0xC6, 0x9A) || startsWith(bytes, 0, 0x01, 0x00, 0x09, 0x00)
                || startsWith(bytes, 0, 0x02, 0x00, 0x09, 0x00)) {
            return 3;
        }
        return 1;
    }

    /** The most pixels on a side a raster image is placed with as it is. */
    public static final int MAX_PIXELS = 4096;

    /** Whether the bytes are an image of a known format (not empty, not unknown). */
    public static boolean isSupported(byte[] bytes) {
        return detectFormat(bytes) > 1;
    }

    /** Whether the format is a raster format the platform decodes: JPEG, PNG, BMP, WebP or GIF. */
    public static boolean isRaster(int format) {
        return format == 5 || format == 6 || format == 7 || format == 9 || format == 10;
    }

    /** Whether a raster image is larger than MAX_PIXELS on a side, so it is scaled down to be placed. */
    public static boolean needsResize(byte[] bytes) {
        if (!isRaster(detectFormat(bytes))) {
            return false;
        }
        ImageInfo info = readInfo(bytes);
        return info.width > MAX_PIXELS || info.height > MAX_PIXELS;
    }

    /** The pixel size of the image held by source, read from its start. */
    public static ImageInfo readInfoStream(BufferedByteSource source) {
        return readInfo(source.toByteArray());
    }

    /** Whether the image is a JPEG whose EXIF data gives an orientation. */
    public static boolean hasOrientation(byte[] bytes) {
        if (detectFormat(bytes) != 5) {
            return false;
        }
        try {
            return new android.media.ExifInterface(new java.io.ByteArrayInputStream(bytes))
                    .getAttribute(android.media.ExifInterface.TAG_ORIENTATION) != null;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * The EXIF orientation of the image held by source: 1 upright, 2 mirrored, 3 turned 180
     * degrees, 4 mirrored upside down, 5 to 8 the turns by 90 degrees; 1 when none is given.
     */
    public static int readOrientation(BufferedByteSource source) {
        try {
            return new android.media.ExifInterface(new java.io.ByteArrayInputStream(source.toByteArray()))
                    .getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1);
        } catch (java.io.IOException e) {
            return 1;
        }
    }

    private static boolean startsWith(byte[] bytes, int offset, int... magic) {
        if (bytes.length < offset + magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if ((bytes[offset + i] & 0xFF) != magic[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The origin and pixel size the image declares: an EMF its bounds, a placeable WMF its
     * bounding box, other images the origin and their pixel size. An image without a readable
     * header gives 0 by 0 at the origin.
     */
    public static ImageHeader readHeader(byte[] bytes) {
        int format = detectFormat(bytes);
        if (format == 2) {
            int left = readInt(bytes, 8);
            int top = readInt(bytes, 12);
            return new ImageHeader(left, top, readInt(bytes, 16) - left, readInt(bytes, 20) - top);
        }
        if (format == 3 && startsWith(bytes, 0, 0xD7, 0xCD, 0xC6, 0x9A) && bytes.length >= 14) {
            int left = readShort(bytes, 6);
            int top = readShort(bytes, 8);
            return new ImageHeader(left, top, readShort(bytes, 10) - left, readShort(bytes, 12) - top);
        }
        ImageInfo info = readInfo(bytes);
        return new ImageHeader(0, 0, info.width, info.height);
    }

    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF) << 16
                | bytes[offset + 3] << 24;
    }

    private static int readShort(byte[] bytes, int offset) {
        return (short) ((bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8);
    }

    /** Whether the stream's bytes decode as a picture the platform can read. */
    public static boolean isConvertible(BufferedByteSource input) {
        byte[] bytes = input.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Decodes the picture in the next length bytes of the source and encodes it as a 24-bit BMP
     * (format 7), the bottom row first.
     */
    public static byte[] convert(StyleSourceBase source, int length) {
        byte[] bytes = source.readBytes(length);
        android.graphics.Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("The image cannot be decoded.");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        byte[] out = new byte[54 + imageSize];
        out[0] = 'B';
        out[1] = 'M';
        putInt(out, 2, out.length);
        putInt(out, 10, 54);
        putInt(out, 14, 40);
        putInt(out, 18, width);
        putInt(out, 22, height);
        out[26] = 1;
        out[28] = 24;
        putInt(out, 34, imageSize);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, height - 1 - y, width, 1);
            int offset = 54 + y * rowSize;
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                out[offset + x * 3] = (byte) pixel;
                out[offset + x * 3 + 1] = (byte) (pixel >> 8);
                out[offset + x * 3 + 2] = (byte) (pixel >> 16);
            }
        }
        bitmap.recycle();
        return out;
    }

    private static void putInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >> 8);
        bytes[offset + 2] = (byte) (value >> 16);
        bytes[offset + 3] = (byte) (value >> 24);
    }

    /**
     * Whether the stream, at its position, starts a raster image (JPEG, PNG, GIF, BMP, WebP or TIFF).
     *
     * @throws java.io.EOFException when the stream ends inside the header
     */
    public static boolean isBitmapStream(BufferedByteSource source) throws java.io.EOFException {
        byte[] head = source.readExactly(12);
        int format = detectFormat(head);
        return format == 5 || format == 6 || format == 7 || format == 9 || format == 10
                || startsWith(head, 0, 'I', 'I', 42, 0) || startsWith(head, 0, 'M', 'M', 0, 42);
    }

    /**
     * Whether the stream, at its position, starts an EMF or WMF metafile.
     *
     * @throws java.io.EOFException when the stream ends inside the header
     */
    public static boolean isMetafileStream(BufferedByteSource source) throws java.io.EOFException {
        byte[] head = source.readExactly(18);
        if (startsWith(head, 0, 0x01, 0x00, 0x00, 0x00)) {
            head = concat(head, source.readExactly(44 - head.length));
        }
        int format = detectFormat(head);
        return format == 2 || format == 3;
    }

    /**
     * Whether the stream, at its position, starts an icon or cursor file with at least one image.
     *
     * @throws java.io.EOFException when the stream ends inside the header
     */
    public static boolean isIconStream(BufferedByteSource source) throws java.io.EOFException {
        byte[] head = source.readExactly(6);
        boolean icon = startsWith(head, 0, 0, 0, 1, 0) || startsWith(head, 0, 0, 0, 2, 0);
        return icon && ((head[4] & 0xFF) | (head[5] & 0xFF) << 8) > 0;
    }

    /**
     * Whether the stream, at its position, holds SVG markup: an svg element within its first
     * kilobyte, after an optional XML declaration.
     *
     * @throws java.io.EOFException when the stream holds nothing
     */
    public static boolean isSvgStream(BufferedByteSource source) throws java.io.EOFException {
        byte[] head = source.readAll();
        if (head.length == 0) {
            throw new java.io.EOFException("The stream is empty.");
        }
        String text = new String(head, 0, Math.min(head.length, 1024), java.nio.charset.StandardCharsets.UTF_8).trim();
        return (text.startsWith("<?xml") || text.startsWith("<svg") || text.startsWith("<!DOCTYPE svg"))
                && text.contains("<svg");
    }

    /** Whether the bytes are an image of a known format, or one the platform can decode. */
    public static boolean isImageData(byte[] bytes) {
        return detectFormat(bytes) > 1 || readSize(bytes) != null;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
