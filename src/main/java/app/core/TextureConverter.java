package app.core;

/**
 * Turns textures into the image fills they are written as.
 */
public final class TextureConverter {
    private TextureConverter() {
    }

    /** The image fill repeating the texture's tile. */
    public static ImageFill toImageFill(TextureFill texture) {
        return new ImageFill(texture.tile);
    }
}
