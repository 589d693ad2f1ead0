package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * Draws into the bitmap of a decoded image, in points: 72 points are the bitmap's dpi pixels.
 */
public final class RasterCanvas {
    /** The state every canvas starts its pages in: no transform, smoothed edges. */
    public static final CanvasState SHARED_STATE = new CanvasState(new GradientMapper(), true);

    public final DecodedImage bitmap;
    /** The android canvas over the bitmap; null once disposed. */
    public Canvas canvas;
    /** Whether shapes and text are drawn with smoothed edges. */
    public boolean antiAlias;

    public RasterCanvas(DecodedImage bitmap) {
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap.bitmap);
        reset();
    }

    /** Returns to SHARED_STATE: points scaled to the bitmap's density, no clip, smoothed edges. */
    public void reset() {
        checkOpen();
        while (canvas.getSaveCount() > 1) {
            canvas.restore();
        }
        float scale = bitmap.bitmap.getDensity() / 72f;
        android.graphics.Matrix matrix = ElementPainter.toMatrix(SHARED_STATE.transform);
        matrix.postScale(scale, scale);
        canvas.setMatrix(matrix);
        antiAlias = SHARED_STATE.antiAlias;
    }

    /**
     * Starts a page of width by height pixels: the bitmap is cleared to transparent and drawing
     * is clipped to the page. Only pages (Atoms.PAGE) are drawn on a raster canvas.
     */
    public void beginPage(String part, int width, int height) {
        checkOpen();
        if (!Atoms.PAGE.equals(part)) {
            throw new IllegalArgumentException("A raster canvas draws pages only, not " + part + ".");
        }
        while (canvas.getSaveCount() > 1) {
            canvas.restore();
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float scale = bitmap.bitmap.getDensity() / 72f;
        canvas.save();
        canvas.clipRect(0f, 0f, width / scale, height / scale);
    }

    /** Ends drawing; the bitmap stays and can be saved. */
    public void dispose() {
        canvas = null;
    }

    private void checkOpen() {
        if (canvas == null) {
            throw new IllegalStateException("The canvas is disposed.");
        }
    }
}
