package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Draws drawing elements (groups, path shapes, text runs, images) onto an Android canvas, as a
 * picture's pixel layers need them. Shapes are filled and stroked in solid paints; other paints
 * draw nothing.
 */
public final class CanvasPainter {
    public final RasterOptions options;

    public CanvasPainter(RasterOptions options) {
        this.options = options;
    }

    /** Draws the element, and the elements of a group in order, onto graphics. */
    public void render(DrawingElement element, Canvas graphics) {
        if (element instanceof GroupElement) {
            GroupElement group = (GroupElement) element;
            graphics.save();
            if (group.transform != null) {
                graphics.concat(toMatrix(group.transform));
            }
            if (group.clip != null) {
                graphics.clipPath(toPath(group.clip));
            }
            for (DrawingElement child : group.children) {
                render(child, graphics);
            }
            graphics.restore();
        } else if (element instanceof PathShape) {
            drawShape((PathShape) element, graphics);
        } else if (element instanceof TextRun) {
            drawText((TextRun) element, graphics);
        } else if (element instanceof ImageElement) {
            drawImage((ImageElement) element, graphics);
        }
    }

    private void drawShape(PathShape shape, Canvas graphics) {
        graphics.save();
        if (shape.transform != null) {
            graphics.concat(toMatrix(shape.transform));
        }
        if (shape.clip != null) {
            graphics.clipPath(toPath(shape.clip));
        }
        Path path = toPath(shape.geometry);
        if (shape.fill instanceof SolidPaint) {
            android.graphics.Paint paint = newPaint(((SolidPaint) shape.fill).color);
            paint.setStyle(android.graphics.Paint.Style.FILL);
            graphics.drawPath(path, paint);
        }
        StrokeStyle stroke = shape.stroke;
        if (stroke != null && stroke.paint instanceof SolidPaint) {
            android.graphics.Paint paint = newPaint(((SolidPaint) stroke.paint).color);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.width);
            paint.setStrokeCap(stroke.lineCap == 2 || stroke.lineCap == 18 ? android.graphics.Paint.Cap.ROUND
                    : stroke.lineCap == 1 || stroke.lineCap == 17 ? android.graphics.Paint.Cap.SQUARE
                    : android.graphics.Paint.Cap.BUTT);
            paint.setStrokeJoin(stroke.lineJoin == 1 ? android.graphics.Paint.Join.BEVEL
                    : stroke.lineJoin == 2 ? android.graphics.Paint.Join.ROUND : android.graphics.Paint.Join.MITER);
            paint.setStrokeMiter(stroke.miterLimit);
            if (!stroke.isSolid() && stroke.dashPattern.length >= 2) {
                // The pattern is in pen widths; a hairline pen counts as one unit wide.
                float unit = stroke.width > 0 ? stroke.width : 1f;
                float[] intervals = new float[stroke.dashPattern.length - stroke.dashPattern.length % 2];
                for (int i = 0; i < intervals.length; i++) {
                    intervals[i] = stroke.dashPattern[i] * unit;
                }
                paint.setPathEffect(new DashPathEffect(intervals, stroke.dashOffset * unit));
            }
            graphics.drawPath(path, paint);
        }
        graphics.restore();
    }

    private void drawText(TextRun run, Canvas graphics) {
        if (run.font == null || run.color == null) {
            return;
        }
        graphics.save();
        if (run.transform != null) {
            graphics.concat(toMatrix(run.transform));
        }
        if (run.clip != null) {
            graphics.clipPath(toPath(run.clip));
        }
        android.graphics.Paint paint = newPaint(run.color);
        paint.setTextSize(run.font.size);
        paint.setLetterSpacing(run.font.size == 0 ? 0 : run.letterSpacing / run.font.size);
        String family = run.font.trueTypeFont != null ? run.font.trueTypeFont.familyName : null;
        int style = ((run.font.styleFlags & 1) != 0 ? Typeface.BOLD : 0) | ((run.font.styleFlags & 2) != 0 ? Typeface.ITALIC : 0);
        paint.setTypeface(Typeface.create(family, style));
        graphics.drawText(run.textContent(), Float.intBitsToFloat((int) run.position), PointPacker.getY(run.position), paint);
        graphics.restore();
    }

    private void drawImage(ImageElement image, Canvas graphics) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image.image, 0, image.image.length);
        if (bitmap == null) {
            return;
        }
        float x = Float.intBitsToFloat((int) image.position);
        float y = PointPacker.getY(image.position);
        RectF to = new RectF(x, y, x + Float.intBitsToFloat((int) image.size), y + PointPacker.getY(image.size));
        graphics.drawBitmap(bitmap, null, to, newPaint(Alignment.BLACK));
        bitmap.recycle();
    }

    private android.graphics.Paint newPaint(Alignment color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setAntiAlias(options.antiAlias);
        paint.setFilterBitmap(true);
        paint.setColor(color.argb);
        return paint;
    }

    /** The Android matrix of a transform. */
    public static Matrix toMatrix(GradientMapper t) {
        Matrix m = new Matrix();
        m.setValues(new float[] {t.m11, t.m21, t.dx, t.m12, t.m22, t.dy, 0f, 0f, 1f});
        return m;
    }

    /** The Android path of a geometry: lines, cubic curves and arcs (as curves), by its fill rule. */
    public static Path toPath(PathIterable geometry) {
        Path path = new Path();
        path.setFillType(geometry.fillRule == 0 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        for (PathCommand figure : geometry.figures) {
            boolean started = false;
            for (Object segment : figure.segments) {
                if (segment instanceof PointEntry) {
                    LongList points = ((PointEntry) segment).points;
                    for (int i = 0; i < points.size; i++) {
                        started = lineOrMove(path, points.get(i), started);
                    }
                } else {
                    Points4[] curves = segment instanceof Points4 ? new Points4[] {(Points4) segment}
                            : ((ArcSegment) segment).toCurves();
                    for (Points4 c : curves) {
                        started = lineOrMove(path, c.p0, started);
                        path.cubicTo(Float.intBitsToFloat((int) c.p1), PointPacker.getY(c.p1),
                                Float.intBitsToFloat((int) c.p2), PointPacker.getY(c.p2),
                                Float.intBitsToFloat((int) c.p3), PointPacker.getY(c.p3));
                    }
                }
            }
            if (started && figure.closed) {
                path.close();
            }
        }
        return path;
    }

    private static boolean lineOrMove(Path path, long point, boolean started) {
        float x = Float.intBitsToFloat((int) point);
        float y = PointPacker.getY(point);
        if (started) {
            path.lineTo(x, y);
        } else {
            path.moveTo(x, y);
        }
        return true;
    }
}
