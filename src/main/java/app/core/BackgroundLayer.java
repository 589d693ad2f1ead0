package app.core;

import android.graphics.Canvas;

/**
 * A bitmap of what a metafile has drawn over an area of the device, which raster operations read
 * and blend into: the bitmap, the canvas of the elements drawn since it was last painted, and the
 * transforms from the metafile's space to the device and from the device to the bitmap's pixels.
 */
public final class BackgroundLayer {
    /** The area of the layer, in device space. */
    public final Rect2 bounds;
    /** The clip of the drawing state when the layer was made, in device space. */
    public final ClipRegion clip;
    /** Maps the metafile's logical space to device space, as it was when the layer was made. */
    public final GradientMapper transformSource;
    /** Maps device space to the bitmap's pixels, at the resolution of the options. */
    public final GradientMapper deviceTransform;
    public final ImageCodec bitmap;
    /** Draws onto the bitmap. */
    public final Canvas graphics;
    public final CanvasPainter painter;
    public final LayerCanvas canvas;

    public BackgroundLayer(Rect2 bounds, ClipRegion clip, GradientMapper transform, RasterOptions options) {
        this.bounds = bounds;
        this.clip = clip.copy();
        this.transformSource = transform.copy();
        float scale = options.resolution / 72f;
        this.deviceTransform = new GradientMapper(scale, 0f, 0f, scale, -bounds.x * scale, -bounds.y * scale);
        this.bitmap = new ImageCodec(Math.round(bounds.width * scale), Math.round(bounds.height * scale),
                options.resolution, options.resolution);
        this.graphics = new Canvas(bitmap.bitmap);
        PathIterable clipPath = this.clip.toPath();
        if (clipPath != null) {
            clipPath.transform(deviceTransform);
            graphics.clipPath(CanvasPainter.toPath(clipPath));
        }
        this.painter = new CanvasPainter(options);
        this.canvas = new LayerCanvas(bounds);
    }
}
