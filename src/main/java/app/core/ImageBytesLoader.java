/*
 * Decodes an image only far enough to read its width and height, packs them into one long, and
 * returns them together with the original bytes.
 */
package app.core;

public final class ImageBytesLoader extends BytesLoader {
    public ImageBytesLoader(byte[] data) {
        super(data);
    }

    @Override
    public final LoadedImage get() {
        byte[] data = this.data;
        DecodedImage imageDecoder = new DecodedImage(data);
        long size;
        try {
            size = Validator.pack(imageDecoder.getWidth(), imageDecoder.getHeight());
        } finally {
            // The decoder is recycled even when reading the size throws.
            imageDecoder.recycle();
        }
        return new ByteImage(0L, size, this.data);
    }
}
