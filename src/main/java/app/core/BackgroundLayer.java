package app.core;

/**
 * A bitmap of what a metafile has drawn over an area of the device, which raster operations read
 * and blend into: the bitmap, one pixel per device unit, the canvas of the elements drawn since it
 * was last painted, and the transforms from the metafile's space to the device and from the
 * device to the bitmap's pixels.
 */
public final class BackgroundLayer {
    /** The area of the layer, in device space. */
    public final FloatRect bounds;
    /** The clip of the drawing state when the layer was made, in device space. */
    public final ClipRegion clip;
    /** Maps the metafile's logical space to device space, as it was when the layer was made. */
    public final GradientMapper transformSource;
    /** Maps device space to the bitmap's pixels: the layer's corner goes to (0, 0). */
    public final GradientMapper deviceTransform;
    public final ImageCodec bitmap;
    /** Draws onto the bitmap, one unit per pixel, inside the clip. */
    public final RasterCanvas graphics;
    public final ElementPainter painter;
    public final LayerCanvas canvas;

    public BackgroundLayer(FloatRect bounds, ClipRegion clip, GradientMapper transform, RenderOptions options) {
        this.bounds = bounds;
        this.clip = clip.copy();
        this.transformSource = transform.copy();
        this.deviceTransform = new GradientMapper(1f, 0f, 0f, 1f, -bounds.x, -bounds.y);
        // At 72 dpi the raster canvas draws one unit per pixel.
        this.bitmap = new ImageCodec(Math.round(bounds.width), Math.round(bounds.height), 72, 72);
        this.graphics = new RasterCanvas(new DecodedImage(bitmap.bitmap));
        PathIterable clipPath = this.clip.toPath();
        if (clipPath != null) {
            clipPath.transform(deviceTransform);
            graphics.canvas.clipPath(ElementPainter.toPath(clipPath));
        }
        this.painter = new ElementPainter(null, options);
        this.canvas = new LayerCanvas(bounds);
    }
}
