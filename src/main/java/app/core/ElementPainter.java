/*
 * Renders a tree of drawing elements onto the android Canvas that a RasterCanvas wraps. paint
 * first clears to the optional background, then draw recurses through groups and containers.
 * Groups, shapes, text runs and images are drawn inside a canvas save/restore pair, so their own
 * transform and clip do not leak to siblings. Geometry is flattened into android Paths, fills and
 * strokes become colors or shaders, and transforms become android Matrices.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Draws drawing elements (groups, shapes, text runs and images) into the bitmap of a raster
 * canvas, in points.
 */
public final class ElementPainter {
    /** The fonts text is drawn in when a run's font carries no font program; may be null. */
    public final FontLookup fonts;
    /** The background the bitmap is cleared to first, when set; may be null. */
    public final RenderOptions options;

    public ElementPainter(FontLookup fonts, RenderOptions options) {
        this.fonts = fonts;
        this.options = options;
    }

    /** Draws element and everything in it onto the canvas's current page. */
    public void paint(DrawingElement element, RasterCanvas target) {
        Canvas canvas = target.canvas;
        // drawColor covers the canvas's whole current clip before any element is drawn.
        if (options != null && options.background != null) {
            canvas.drawColor(options.background.argb);
        }
        // The target's anti-alias setting is passed down to every paint that is created.
        draw(element, canvas, target.antiAlias);
    }

    private void draw(DrawingElement element, Canvas canvas, boolean antiAlias) {
        if (element instanceof GroupElement) {
            GroupElement group = (GroupElement) element;
            // Saving before concat and clip lets the restore below undo both once the children are
            // drawn. Nested transforms therefore compose: a child's transform applies on top of
            // its group's.
            canvas.save();
            concat(canvas, group.transform);
            clip(canvas, group.clip);
            for (DrawingElement child : group.children) {
                draw(child, canvas, antiAlias);
            }
            canvas.restore();
        } else if (element instanceof ContainerElement) {
            // A container changes no canvas state; its children draw as if they sat directly in
            // the parent.
            for (DrawingElement child : ((ContainerElement) element).children) {
                draw(child, canvas, antiAlias);
            }
        } else if (element instanceof PathShape) {
            drawShape((PathShape) element, canvas, antiAlias);
        } else if (element instanceof TextRun) {
            drawText((TextRun) element, canvas, antiAlias);
        } else if (element instanceof ImageElement) {
            drawImage((ImageElement) element, canvas);
        }
        // Anchors leave no mark.
    }

    private void drawShape(PathShape shape, Canvas canvas, boolean antiAlias) {
        // Returning before save keeps save and restore balanced.
        if (shape.geometry == null) {
            return;
        }
        canvas.save();
        concat(canvas, shape.transform);
        clip(canvas, shape.clip);
        // One path serves both fill and stroke; the fill is drawn first, so the stroke lies on
        // top.
        Path path = toPath(shape.geometry);
        if (shape.fill != null) {
            android.graphics.Paint paint = newPaint(antiAlias);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            // When applyPaint finds nothing to draw with, the fill is skipped but the stroke is
            // still drawn.
            if (applyPaint(paint, shape.fill)) {
                canvas.drawPath(path, paint);
            }
        }
        StrokeStyle stroke = shape.stroke;
        if (stroke != null && stroke.paint != null) {
            android.graphics.Paint paint = newPaint(antiAlias);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            // A zero width draws the thinnest line the device has.
            paint.setStrokeWidth(stroke.width);
            paint.setStrokeMiter(stroke.miterLimit);
            // Caps: lineCap 2 or 18 is round, 1 or 17 is square, any other value is butt. Joins:
            // lineJoin 2 is round, 1 is bevel, anything else is miter.
            paint.setStrokeCap(stroke.lineCap == 2 || stroke.lineCap == 18 ? android.graphics.Paint.Cap.ROUND
                    : stroke.lineCap == 1 || stroke.lineCap == 17 ? android.graphics.Paint.Cap.SQUARE
                    : android.graphics.Paint.Cap.BUTT);
            paint.setStrokeJoin(stroke.lineJoin == 2 ? android.graphics.Paint.Join.ROUND
                    : stroke.lineJoin == 1 ? android.graphics.Paint.Join.BEVEL : android.graphics.Paint.Join.MITER);
            // Dashing applies only with a nonzero dashStyle and at least two pattern entries;
            // otherwise the line is solid.
            if (stroke.dashStyle != 0 && stroke.dashPattern != null && stroke.dashPattern.length > 1) {
                // Dash lengths are in units of the stroke width.
                float unit = Math.max(stroke.width, 1f);
                // DashPathEffect needs an even number of intervals, so an odd pattern is repeated
                // twice. Pattern [3,1,2] at width 2 becomes [6,2,4,6,2,4]; an even pattern is used
                // once.
                float[] intervals = new float[stroke.dashPattern.length * (1 + stroke.dashPattern.length % 2)];
                for (int i = 0; i < intervals.length; i++) {
                    intervals[i] = stroke.dashPattern[i % stroke.dashPattern.length] * unit;
                }
                paint.setPathEffect(new DashPathEffect(intervals, stroke.dashOffset * unit));
            }
            if (applyPaint(paint, stroke.paint)) {
                canvas.drawPath(path, paint);
            }
        }
        canvas.restore();
    }

    private void drawText(TextRun run, Canvas canvas, boolean antiAlias) {
        // Runs without a font or text draw nothing; the check comes before save, keeping the pairs
        // balanced.
        if (run.font == null || !TextUtil.hasText(run.text)) {
            return;
        }
        canvas.save();
        concat(canvas, run.transform);
        clip(canvas, run.clip);
        android.graphics.Paint paint = newPaint(antiAlias);
        paint.setTypeface(ByteUtil.typefaceOf(fontOf(run.font)));
        paint.setTextSize(run.font.size);
        // Android letter spacing is in ems, so the point spacing is divided by the text size: 2
        // points at size 10 gives 0.2. A size of zero or below gives 0 instead of dividing.
        paint.setLetterSpacing(run.font.size > 0 ? run.letterSpacing / run.font.size : 0f);
        if (run.font.needsSyntheticBold()) {
            paint.setFakeBoldText(true);
        }
        if (run.font.needsSyntheticItalic()) {
            // Android's usual skew for synthetic italic; a negative value slants glyphs to the
            // right.
            paint.setTextSkewX(-0.25f);
        }
        // The position packs x as float bits in the low 32 bits, with y read by Validator.unpackY;
        // toPath unpacks points the same way.
        float x = Float.intBitsToFloat((int) run.position);
        float y = Validator.unpackY(run.position);
        // Fill and outline share one paint, with the style switched between them; the outline is
        // drawn second, so it sits over the fill at the paint's default stroke width.
        if (run.color != null && run.color.alpha() != 0) {
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setColor(run.color.argb);
            canvas.drawText(run.text, x, y, paint);
        }
        if (run.strokeColor != null && !run.strokeColor.isEmpty() && run.strokeColor.alpha() != 0) {
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setColor(run.strokeColor.argb);
            canvas.drawText(run.text, x, y, paint);
        }
        canvas.restore();
    }

    /** The run's font, or when it carries no font program, the font of that name the lookup finds. */
    private FontLayout fontOf(FontLayout font) {
        RateState face = font.trueTypeFont;
        // A lookup is tried only for a face with no font program but a family name. A found font
        // is used only if it carries a program; otherwise the run keeps its own font.
        if (fonts != null && face != null && face.source == null && face.familyName != null) {
            FontLayout found = fonts.getFontLayout(face.familyName, font.size, font.styleFlags);
            if (found != null && found.trueTypeFont != null && found.trueTypeFont.source != null) {
                return found;
            }
        }
        return font;
    }

    private static void drawImage(ImageElement image, Canvas canvas) {
        if (image.image == null) {
            return;
        }
        // The image bytes are decoded every time the element is drawn.
        Bitmap bitmap = BitmapFactory.decodeByteArray(image.image, 0, image.image.length);
        if (bitmap == null) {
            // Formats android cannot decode (metafiles) leave no mark.
            return;
        }
        // The finally recycles the bitmap even when drawing throws; nothing keeps it afterwards.
        try {
            android.graphics.Rect source = null;
            // The crop is applied to the bitmap's pixel bounds, giving the source rectangle in
            // pixels; a null source draws the whole bitmap.
            if (image.crop != null && !image.crop.isEmpty()) {
                Bounds part = image.crop.apply(new Bounds(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                source = new android.graphics.Rect(part.x, part.y, part.x + part.width, part.y + part.height);
            }
            // The bitmap is stretched into this point rectangle, which is then mapped by the
            // element's transform.
            FloatRect target = new FloatRect(image.position, image.size);
            canvas.save();
            concat(canvas, image.transform);
            canvas.drawBitmap(bitmap, source, new RectF(target.x, target.y, target.getRight(), target.getBottom()),
                    new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
            canvas.restore();
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Sets up paint to draw with what: a color, a hatch tile, a gradient or an image. False when
     * there is nothing to draw with (a texture of a document resource, which has no pixels here).
     */
    private static boolean applyPaint(android.graphics.Paint paint, Paint what) {
        // A solid paint only sets the color; no shader is used.
        if (what instanceof SolidPaint) {
            paint.setColor(((SolidPaint) what).color.argb);
            return true;
        }
        if (what instanceof HatchPaint) {
            // The hatch is rendered to a tile image, which then repeats like an image fill.
            return applyTile(paint, HatchRenderer.render((HatchPaint) what));
        }
        if (what instanceof LinearGradient) {
            LinearGradient gradient = (LinearGradient) what;
            RectangleF b = gradient.bounds;
            int[] colors;
            float[] offsets;
            // Two or more stops give explicit colors and offsets. Otherwise the start and end
            // colors are used with null offsets, which android spreads evenly.
            if (gradient.stops != null && gradient.stops.length > 1) {
                colors = new int[gradient.stops.length];
                offsets = new float[gradient.stops.length];
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = gradient.stops[i].color.argb;
                    offsets[i] = gradient.stops[i].offset;
                }
            } else {
                colors = new int[] {gradient.startColor.argb, gradient.endColor.argb};
                offsets = null;
            }
            // The gradient runs left to right across the bounds at constant y and repeats beyond
            // them; any other direction comes from the local matrix.
            Shader shader = new android.graphics.LinearGradient(b.x, b.y, b.x + b.width, b.y, colors, offsets,
                    Shader.TileMode.REPEAT);
            if (gradient.getTransform() != null) {
                shader.setLocalMatrix(toMatrix(gradient.getTransform()));
            }
            // An opaque color keeps the paint's alpha from fading the shader.
            paint.setColor(0xFF000000);
            paint.setShader(shader);
            return true;
        }
        if (what instanceof ImageFill) {
            return applyTile(paint, ((ImageFill) what).getImage().imageBytes);
        }
        // Any other paint type, such as a texture of a document resource, draws nothing.
        return false;
    }

    private static boolean applyTile(android.graphics.Paint paint, byte[] tile) {
        // A missing or undecodable tile returns false, and the caller then skips that fill or
        // stroke.
        Bitmap bitmap = tile == null ? null : BitmapFactory.decodeByteArray(tile, 0, tile.length);
        if (bitmap == null) {
            return false;
        }
        paint.setColor(0xFF000000);
        // The tile repeats in both directions from the origin of the current canvas transform.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return true;
    }

    private static android.graphics.Paint newPaint(boolean antiAlias) {
        return new android.graphics.Paint(antiAlias ? android.graphics.Paint.ANTI_ALIAS_FLAG : 0);
    }

    /** The path of the geometry: each figure along its points, arcs and curves in short lines. */
    static Path toPath(PathIterable geometry) {
        Path path = new Path();
        // fillRule 0 means even-odd; any other value means nonzero winding.
        path.setFillType(geometry.fillRule == 0 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        for (PathCommand figure : geometry.figures) {
            // flatten turns each figure's arcs and curves into points; the first point starts a
            // subpath and each later point adds a straight line.
            LongList points = figure.flatten();
            for (int i = 0; i < points.size; i++) {
                long p = points.get(i);
                float x = Float.intBitsToFloat((int) p);
                float y = Validator.unpackY(p);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // An empty figure adds nothing, so there is nothing to close.
            if (figure.closed && points.size > 0) {
                path.close();
            }
        }
        return path;
    }

    private static void clip(Canvas canvas, PathIterable clip) {
        // A clip that Validator.isValid rejects leaves the current clip unchanged.
        if (Validator.isValid(clip)) {
            canvas.clipPath(toPath(clip));
        }
    }

    private static void concat(Canvas canvas, GradientMapper transform) {
        // An identity transform is skipped, since concatenating it would change nothing.
        if (transform != null && !transform.isIdentity()) {
            canvas.concat(toMatrix(transform));
        }
    }

    /** The android matrix of a transform (x' = x*m11 + y*m21 + dx, y' = x*m12 + y*m22 + dy). */
    static Matrix toMatrix(GradientMapper m) {
        Matrix matrix = new Matrix();
        // setValues takes the 3x3 matrix row by row, so the first row is m11, m21, dx. Example:
        // m11 = 2 and dx = 5 map x = 1, y = 0 to x' = 7.
        matrix.setValues(new float[] {m.m11, m.m21, m.dx, m.m12, m.m22, m.dy, 0f, 0f, 1f});
        return matrix;
    }
}
