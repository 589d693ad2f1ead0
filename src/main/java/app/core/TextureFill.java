package app.core;

import app.document.ImageData;

/**
 * A paint of a texture: a tile image repeated over the shape.
 */
public final class TextureFill extends Paint {
    public final ImageData tile;

    public TextureFill(ImageData tile) {
        super(4);
        this.tile = tile;
    }
}
