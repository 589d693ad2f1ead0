package app.core;

/**
 * The image of an image fill as a stream to read it from.
 */
public final class ImageSource extends BufferedByteSource {
    public ImageSource(ImageFill fill) {
        super(fill.getImage().imageBytes, false);
    }
}
