/*
 * Builds an Android BitmapShader whose bitmap is a gradient filling the inside of a GraphicsPath.
 * createShader shrinks the path's bounds to a bitmap of at most 100 pixels on the longest side,
 * moves the path and its center into that bitmap's space and has fillPixels color each pixel. For
 * each pixel, fillPixels casts a ray from the center through the pixel, intersects it with every
 * line, cubic and close segment, and turns the pixel's share of the distance to the hit into a
 * position for colorAt. colorAt reads that position from the stops set by applyState, from a
 * single color, or from the ColorVertex list made by buildVertices. The bitmap behind each
 * returned shader lives in cachedBitmap and is recycled on the next createShader call.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Instances carry mutable public fields read directly by createShader and fillPixels, so tileMode,
 * colors, center, vertices and state from applyState must be set before createShader is called.
 */
public final class PathShader {
    /**
     * Static scratch objects, so every PathShader shares them; fillPixels empties and refills both
     * for each pixel instead of allocating new ones.
     */
    public static final Rect scratchRect = new Rect();
    public static final Region scratchRegion = new Region();

    /**
     * Works for primitive arrays through reflection: returns true only for a non-null array with
     * at least one element, and false for non-arrays such as a boxed value.
     */
    public static boolean isNonEmptyArray(Object o) {
        return o != null && o.getClass().isArray() && Array.getLength(o) > 0;
    }

    /**
     * Bitmap behind the most recently returned shader; createShader recycles it on its next call
     * unless it is the shared FallbackBitmap.bitmap.
     */
    public Bitmap cachedBitmap;
    /**
     * Passed to fillPixels unchanged only when no resampling is needed; with resampling,
     * createShader builds a fresh list from the remapped path and ignores this one.
     */
    public List<ColorVertex> vertices;
    public final Paint paint;
    /**
     * Kept as given; createShader applies its translate and scale to a separate innerPath, not to
     * this path.
     */
    public final GraphicsPath path;
    /**
     * Computed once in the constructor; createShader sizes the bitmap from its width and height
     * and moves the shader's origin to its left and top.
     */
    public final RectF bounds;

    /**
     * Always whole-pixel coordinates because setCenter rounds them; this is the origin of every
     * ray cast in fillPixels.
     */
    public PointF center;
    /**
     * Codes 1 to 3 select MIRROR, 4 (the default) selects CLAMP and any other value selects REPEAT
     * in createShader.
     */
    public int tileMode = 4;
    /**
     * With no usable stops, one color makes a plain center-to-edge blend and more colors are
     * spread over the path's vertices by buildVertices.
     */
    public int[] colors;
    public float[] stops;
    public int[] stopColors;
    /**
     * True only when applyState received non-empty stops and stopColors; colorAt then ignores
     * colors and the vertex list entirely.
     */
    public boolean useStops;
    /**
     * Copied into each new shader and then pre-translated, so this matrix itself is never changed
     * by createShader.
     */
    public final Matrix localMatrix = new Matrix();
    /**
     * Fully transparent; written to every pixel whose small neighbourhood does not touch the path
     * region.
     */
    public final int emptyColor = Color.argb(0, 0, 0, 0);
    /**
     * The color at ui 0 for both the single-color and vertex blends, and the fill of a tiny bitmap
     * when no stop or plain colors exist.
     */
    public int defaultColor = Color.WHITE;
    /**
     * Makes one vertex per distinct consecutive point, taking colors in order and using colors[0]
     * for every vertex after the list runs out. Example: colors {red, blue} on move(0,0),
     * line(10,0), line(10,10), close gives (0,0) red, (10,0) blue, (10,10) red; the close point
     * (0,0) red equals the first vertex and is skipped, then the first vertex is repeated, giving
     * four entries. Any non-empty result has at least two entries, which colorAt needs.
     */
    public static List<ColorVertex> buildVertices(GraphicsPath path, int[] colors) {
        if (colors == null || colors.length == 0) {
            return Collections.emptyList();
        }
        List<ColorVertex> result = new ArrayList<>();
        int colorIdx = 0;
        Vec2.Point2 lastPoint = null;
        Vec2.Point2 subpathStart = null;
        Iterator<GraphicsPath.PathSegment> iterator = path.segments().iterator();
        while (iterator.hasNext()) {
            // colorIdx only moves forward when a new point is accepted, so skipped repeats do not
            // use up a color.
            int color = colorIdx >= colors.length ? colors[0] : colors[colorIdx];
            Vec2.Point2 currentPoint;
            GraphicsPath.PathSegment segment = iterator.next();
            switch (segment.type) {
            case 3: // cubic
                currentPoint = new Vec2.Point2(segment.points[4],
                                               segment.points[5]);
                break;
            case 0: // move
                currentPoint = new Vec2.Point2(segment.points[0],
                                               segment.points[1]);
                subpathStart = currentPoint;
                break;
            case 1: // line
                currentPoint = new Vec2.Point2(segment.points[0],
                                               segment.points[1]);
                break;
            case 4: // close: back to the start of the subpath
                currentPoint = subpathStart;
                break;
            default:
                // Any other segment type, such as a quadratic, throws an Error, which
                // createShader's catch of Exception does not intercept.
                throw new Error("This only happens if Sun changes PathIterator");
            }
            // A segment ending where the previous one ended adds no vertex; equality here compares
            // points only, not colors.
            if (!currentPoint.equals(lastPoint)) {
                ColorVertex vertex = new ColorVertex(currentPoint, color);
                // Relies on ColorVertex.equals, so the same point is kept twice if it carries a
                // different color.
                if (!result.contains(vertex)) {
                    result.add(vertex);
                }
                lastPoint = currentPoint;
                colorIdx++;
            }
        }
        // Close the loop by repeating the first vertex
        result.add(result.get(0));
        return result;
    }
    /**
     * Recycles the bitmap behind any shader this object returned before (never the shared
     * FallbackBitmap), so an earlier shader must not be drawn after this call.
     */
    public final Shader createShader() {

        // Recycling here invalidates the previous shader; the fallback bitmap is shared between
        // calls and is never recycled.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()
                && cachedBitmap != FallbackBitmap.bitmap) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        Shader.TileMode androidTileMode;
        switch (tileMode) {
        case 1:
        case 2:
        case 3: androidTileMode = Shader.TileMode.MIRROR; break;
        case 4: androidTileMode = Shader.TileMode.CLAMP; break;
        default: androidTileMode = Shader.TileMode.REPEAT; break;
        }
        float[] offset = new float[]{0,0};
        // When either side exceeds 2048, the rendered bitmap is not scaled back up or padded
        // below, so the shader uses it at its reduced size.
        boolean onlyHighRes = bounds.width() > 2048 || bounds.height() > 2048;
        FloatRect fullRect = new FloatRect(0f, 0f, bounds.width(), bounds.height());
        FloatRect scaledRect = fullRect;

        // Render at most this many pixels along the longest side
        final float maxSize = 100f;
        // Example: bounds of 400 by 250 give factor 100/400 = 0.25 and a scaled size of 100 by
        // 62.5.
        float biggestSize = Math.max(scaledRect.width, scaledRect.height);
        if (biggestSize > maxSize) {
            float factor = maxSize / biggestSize;
            scaledRect = new FloatRect(
                0,
                0,
                scaledRect.width * factor,
                scaledRect.height * factor
            );
        }
        int bitmapX = Math.round(scaledRect.x);
        int bitmapY = Math.round(scaledRect.y);
        // Rounding gives 100 by 63 for the example above; Math.max keeps each side at least 1
        // pixel even for empty bounds.
        int bitmapWidth = Math.max(1, Math.round(scaledRect.width));
        int bitmapHeight = Math.max(1, Math.round(scaledRect.height));
        Bitmap bitmap;
        // Example: bounds of 400 by 2 shrink to 100 by 0.5, which rounds to a height of 1, so a
        // single-pixel bitmap is used.
        if (bitmapWidth < 3 || bitmapHeight < 3)  {
            // Too small to render: a single pixel of the first color
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Canvas emptyCanvas = new Canvas(bitmap);
            int color = defaultColor;
            // stopColors wins here even when useStops is false, then colors[0], then defaultColor.
            if (stopColors != null && stopColors.length > 0) {
                color = stopColors[0];
            } else if (colors != null && colors.length > 0) {
                color = colors[0];
            }
            emptyCanvas.drawColor(color);
        } else {
            // A non-identity mapper means the path, center and vertices must be remapped into
            // bitmap space, and the result is scaled back up to the bounds' size afterwards.
            GradientMapper mapper = GradientMapper.fromRects(fullRect, scaledRect);
            boolean needsResampling = !mapper.isIdentity();
            // These flags depend only on the sign of bounds.left and bounds.top: left above zero
            // sets xExtendsBeyondLHS, left below zero sets xExtendsBeyondRHS, top below zero sets
            // yExtendsBeyondLHS, and top above zero sets yExtendsBeyondRHS.
            boolean xExtendsBeyondLHS = Float.compare(bounds.left, 0f) > 0;
            boolean xExtendsBeyondRHS = Float.compare(bounds.left, 0f) < 0;
            boolean yExtendsBeyondLHS = Float.compare(bounds.top, 0f) < 0;
            boolean yExtendsBeyondRHS = Float.compare(bounds.top, 0) > 0;
            // True whenever bounds.left or bounds.top is not exactly zero.
            boolean outOfBounds = xExtendsBeyondLHS || xExtendsBeyondRHS
                                    || yExtendsBeyondLHS || yExtendsBeyondRHS;
            // The translate and scale below apply to innerPath, so this.path and this.center keep
            // their original coordinates.
            GraphicsPath innerPath = new GraphicsPath(path);
            PointF innerStart = center;
            // Measured before any transform; a pure translation keeps distances, so this value
            // stays valid when only the offset step runs.
            double innerMaxRadius = Math.sqrt(CurveMath.maxSquaredDistance(innerPath, innerStart));
            List<ColorVertex> innerVertices = vertices;
            if (outOfBounds) {
                // move the path so everything is between 0 and (width, height)
                Matrix offsetMatrix = new Matrix();
                offsetMatrix.setTranslate(-bounds.left, -bounds.top);
                innerPath.transform(offsetMatrix);
                // Example: with bounds left 50 and top 20, a center of (100, 60) becomes (50, 40).
                float[] innerPoints = new float[]{innerStart.x, innerStart.y};
                offsetMatrix.mapPoints(innerPoints);
                innerStart = new PointF(innerPoints[0], innerPoints[1]);
            }
            if (needsResampling) {
                // The mapped result carries x as float bits in its low 32 bits and y read through
                // BitPacker.unpackY; both are rounded back to whole pixels.
                long packedCenter = BitPacker.pack(innerStart.x, innerStart.y);
                long packedOut = mapper.mapPacked(packedCenter);
                innerStart = new PointF(
                                     Math.round(Float.intBitsToFloat((int) packedOut)),
                                     Math.round(BitPacker.unpackY(packedOut)));

                // Scaling changes distances and vertex positions, so the radius and the vertex
                // list are recomputed from the remapped path and center.
                innerPath.transform(ShaderState.matrixOf(mapper));
                innerMaxRadius = Math.sqrt(CurveMath.maxSquaredDistance(innerPath, innerStart));
                innerVertices = buildVertices(innerPath, colors);
            }

            // Row-major pixel buffer: the pixel at (x, y) lives at index y * bitmapWidth + x.
            int[] pixels = new int[bitmapWidth * bitmapHeight];
            boolean rendered;
            try {
                fillPixels(
                    innerPath,
                    innerStart,
                    innerMaxRadius,
                    bitmapWidth,
                    bitmapHeight,
                    pixels,
                    innerVertices
                );
                bitmap = Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                rendered = true;
            } catch (Exception ex) {
                // Any Exception while rendering, including the IllegalStateException for an
                // unknown segment type, yields the shared fallback bitmap, and rendered stays
                // false so it is neither scaled nor recycled.
                bitmap = FallbackBitmap.bitmap;
                rendered = false;
            }
            // Example: a 100 by 63 render is scaled with filtering back to 400 by 250.
            if (rendered && !onlyHighRes) {
                Bitmap scaledBitmap = needsResampling
                    ? Bitmap.createScaledBitmap(
                        bitmap,
                        Math.round(bounds.width()),
                        Math.round(bounds.height()),
                        true
                    )
                    : bitmap;
                // For CLAMP, one extra column is added when bounds.left is non-zero and one extra
                // row when bounds.top is non-zero; the image is moved one pixel right when left is
                // above zero and one pixel down when top is above zero.
                if (androidTileMode == Shader.TileMode.CLAMP) {
                    int newWidth = scaledBitmap.getWidth();
                    int newHeight = scaledBitmap.getHeight();
                    if (xExtendsBeyondLHS || xExtendsBeyondRHS) {
                        ++newWidth;
                    }
                    if (yExtendsBeyondLHS || yExtendsBeyondRHS) {
                        ++newHeight;
                    }
                    float offsetX = xExtendsBeyondLHS ? 1 : 0;
                    float offsetY = yExtendsBeyondRHS ? 1 : 0;
                    Rect src = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
                    RectF dst = new RectF(
                        offsetX,
                        offsetY,
                        scaledBitmap.getWidth() + offsetX,
                        scaledBitmap.getHeight() + offsetY
                    );

                    Bitmap squareBitmap = Bitmap.createBitmap(
                        newWidth,
                        newHeight,
                        scaledBitmap.getConfig()
                    );
                    // The paint filters bitmaps, as set in the constructor.
                    new Canvas(squareBitmap).drawBitmap(scaledBitmap, src, dst, paint);
                    offset[0] = -offsetX;
                    offset[1] = -offsetY;
                    scaledBitmap = squareBitmap;
                }
                // The rendered bitmap has been replaced by a scaled or padded copy, so it is
                // recycled here; when neither step made a copy they are the same object and it
                // survives.
                if (bitmap != scaledBitmap) {
                    bitmap.recycle();
                }
                bitmap = scaledBitmap;
            }
        }
        // Held so the next createShader call can recycle it.
        cachedBitmap = bitmap;
        // A one-pixel bitmap is a single color, and REPEAT fills any area with that color.
        if (bitmap.getWidth() == 1 && cachedBitmap.getHeight() == 1) {
            androidTileMode = Shader.TileMode.REPEAT;
        }
        BitmapShader shader = new BitmapShader(cachedBitmap, androidTileMode, androidTileMode);
        Matrix myMatrix = new Matrix(localMatrix);
        // preTranslate applies the shift before localMatrix, so bitmap pixel (0,0) lands on the
        // path's top-left before localMatrix moves it.
        myMatrix.preTranslate(bounds.left, bounds.top);
        shader.setLocalMatrix(myMatrix);
        return shader;
    }
    /**
     * Note the argument order: ui 0 gives startColor and ui 1 gives endColor. Example: ui 0.5, end
     * red 200, start red 100 gives red 150. Each channel is capped at 255 and truncated to an int.
     */
    public static int lerpColor(double ui, int endColor, int startColor) {
        double red = (Color.red(endColor) - Color.red(startColor)) * ui + Color.red(startColor);
        double green = (Color.green(endColor) - Color.green(startColor)) * ui + Color.green(startColor);
        double blue = (Color.blue(endColor) - Color.blue(startColor)) * ui + Color.blue(startColor);
        double alpha = (Color.alpha(endColor) - Color.alpha(startColor)) * ui + Color.alpha(startColor);
        alpha = Math.min(alpha, 255);
        red = Math.min(red, 255);
        green = Math.min(green, 255);
        blue = Math.min(blue, 255);
        return Color.argb((int)alpha, (int) red, (int) green, (int) blue);
    }
    /**
     * Turns a position ui (0 at the center, 1 at the path's edge) into a color, using stops when
     * useStops is set, else a single color, else the nearest segment of pathVertices to mapPoint.
     */
    public final int colorAt(double mapU, Vec2 mapPoint, List<ColorVertex> pathVertices) {
        // The clamp runs through float casts, so ui always lies in [0, 1].
        double ui = Math.min(mapU, 1.0);
        ui = Math.max((float)ui, (float)0.0);
        if (useStops) {
            // Stops are read from the far end: ui 0 (the center) gives d 1 and the last stop
            // color, ui 1 (the edge) gives d 0 and stopColors[0].
            float d = 1.0f - (float) ui;
            if (d == 0.0) {
                return stopColors[0];
            }
            if (d == 1.0) {
                return stopColors[stopColors.length - 1];
            }
            float f = d;
            int n = 0;
            // Finds the first stop strictly above d; an exact match moves one stop past it,
            // clamped to the last stop. stopColors needs at least as many entries as stops.
            for (; n < stops.length; ++n) {
                int n2 = Float.compare(f, stops[n]);
                if (n2 < 0) break;
                if (n2 == 0) {
                    if (++n >= stops.length) {
                        n = stops.length - 1;
                    }
                    break;
                }
            }
            // d below the first stop takes the first color; d at or past the last stop takes the
            // last color.
            if (n == 0) {
                return stopColors[0];
            }
            if (n >= stops.length) {
                return stopColors[n - 1];
            }
            int inSlot = n;
            int inSlotMinusOne = n - 1;
            // Position of the stop below the value
            float startPosition = stops[inSlotMinusOne];
            // Position of the stop above the value
            float endPosition   = stops[inSlot];
            // interpolation value between the two
            double innerU = Math.min(1.0f, (d - startPosition) / (endPosition - startPosition));
            // Example: stops {0, 0.5, 1} and ui 0.25 give d 0.75, n 2, innerU (0.75 - 0.5) / 0.5 =
            // 0.5, halfway between the second and third colors; d exactly 0.5 gives innerU 0 and
            // the second color.
            return lerpColor(innerU, stopColors[inSlot], stopColors[inSlotMinusOne]);
        }
        // Blends from defaultColor at the center to the single color at the edge.
        if (colors != null && colors.length == 1) {
            return lerpColor(ui, colors[0], defaultColor);
        }
        // Fall back: interpolate between the vertices of the nearest path segment
        if (pathVertices.isEmpty()) {
            throw new IllegalArgumentException("PathVertices cannot be empty");
        }
        // Needs at least two vertices, because both first entries are dereferenced below; mapPoint
        // must be a Vec2.Point2 for the cast that follows.
        Iterator<ColorVertex> iterator = pathVertices.iterator();
        ColorVertex overallStart = iterator.hasNext() ? iterator.next() : null;
        ColorVertex overallEnd = iterator.hasNext() ? iterator.next() : null;
        // overallStart and closest hold the best segment found so far, starting with the first two
        // vertices.
        ColorVertex closest = overallEnd;

        double overallStartX = overallStart.point.x;
        double overallStartY = overallStart.point.y;
        double overallEndX = overallEnd.point.x;
        double overallEndY = overallEnd.point.y;
        Vec2.Point2 mapPointXY = (Vec2.Point2) mapPoint;
        double mapPointX = mapPointXY.x;
        double mapPointY = mapPointXY.y;
        double dx = overallEndX - overallStartX;
        double dy = overallEndY - overallStartY;
        double vx = mapPointX - overallStartX;
        double vy = mapPointY - overallStartY;
        double closestDistSq;
        // Point-to-segment distance: a projection before the start measures to the start point,
        // one past the end measures to the end point, and otherwise the squared projection is
        // subtracted to leave the perpendicular distance squared.
        if (vx * dx + vy * dy <= 0) {
            closestDistSq = 0;
        } else {
            // Measure from the segment end instead
            vx = dx - vx;
            vy = dy - vy;
            double dot = vx * dx + vy * dy;
            closestDistSq = dot <= 0 ? 0 : dot * dot / (dx * dx + dy * dy);
        }
        // Clamping at zero guards against a tiny negative result from rounding before the square
        // root.
        closestDistSq = (vx * vx + vy * vy) - closestDistSq;
        double closestDist = Math.sqrt(closestDistSq < 0.0 ? 0.0 : closestDistSq);
        // Walks each consecutive vertex pair as a segment; a pair with identical vertices is
        // skipped and would have zero length.
        while (iterator.hasNext()) {
            ColorVertex vertex = iterator.next();
            if (!overallEnd.equals(vertex)) {
                // Distance from the point to the segment overallEnd -> vertex
                overallStartX = overallEnd.point.x;
                overallStartY = overallEnd.point.y;
                overallEndX = vertex.point.x;
                overallEndY = vertex.point.y;
                dx = overallEndX - overallStartX;
                dy = overallEndY - overallStartY;
                vx = mapPointX - overallStartX;
                vy = mapPointY - overallStartY;
                double wDistSq;
                if (vx * dx + vy * dy <= 0) {
                    wDistSq = 0;
                } else {
                    vx = dx - vx;
                    vy = dy - vy;
                    double dot = vx * dx + vy * dy;
                    wDistSq = dot <= 0 ? 0 : dot * dot / (dx * dx + dy * dy);
                }
                wDistSq = (vx * vx + vy * vy) - wDistSq;
                double wDist = Math.sqrt(wDistSq < 0.0 ? 0.0 : wDistSq);
                // Only a strictly smaller distance replaces the best segment, so ties keep the
                // earlier one.
                if (closestDist > wDist) {
                    overallStart = overallEnd;
                    overallEnd = vertex;
                    closestDist = wDist;
                    closest = overallEnd;
                }
            }
            // Advances the segment start whether or not this segment won.
            overallEnd = vertex;
        }
        // Each endpoint is weighted by the other endpoint's distance. Example: startDist 1 and
        // endDist 3 give 0.75 of the start color and 0.25 of the end color.
        double startDist = mapPoint.distance(overallStart.point);
        double endDist = mapPoint.distance(closest.point);
        int color = overallStart.color;
        int color2 = closest.color;
        int a1 = Color.alpha(color);
        int r1 = Color.red(color);
        int g1 = Color.green(color);
        int b1 = Color.blue(color);
        int a2 = Color.alpha(color2);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);
        double distS = startDist + endDist;
        double interpolation = endDist / distS;
        double interpolation2 = startDist / distS;
        color = Color.argb(
            (int) (a2 * interpolation2 + a1 * interpolation),
            (int) (r2 * interpolation2 + r1 * interpolation),
            (int) (g2 * interpolation2 + g1 * interpolation),
            (int) (b2 * interpolation2 + b1 * interpolation)
        );
        // The blended vertex color is the ui 1 color; defaultColor is the ui 0 color.
        return lerpColor(ui, color, defaultColor);
    }
    /**
     * Writes outPixels row by row. Pixels near the center get a color from their distance to the
     * center divided by the distance to the farthest path crossing along the same ray.
     */
    public final void fillPixels(
        GraphicsPath innerPath,
        PointF innerStart,
        double innerMaxRadius,
        int bitmapWidth,
        int bitmapHeight,
        int[] outPixels,
        List<ColorVertex> innerVertices
    ) {
        // Truncate the start point to the pixel grid
        double startX = innerStart.x;
        double startY = innerStart.y;
        // Truncation picks the one pixel that gets the center color directly; for example, 12.7
        // gives pixel 12.
        int toInt = (int) startX;
        int toInt2 = (int) startY;
        // create the clipping region
        Region innerRegion = new Region();
        // Bounds are truncated to ints to give the region clip that Region.setPath requires.
        RectF pathBounds = GraphicsPath.computeBounds(innerPath, false);
        Region pathRegionBounds =
            new Region((int) pathBounds.left,
                    (int) pathBounds.top,
                    (int) pathBounds.right,
                    (int) pathBounds.bottom);
        innerRegion.setPath(innerPath, pathRegionBounds);
        Vec2.Point2 surfacePoint = new Vec2.Point2();
        Vec2.Point2 innerPoint = new Vec2.Point2(startX, startY);
        Vec2.Point2 maxRadiusPoint = new Vec2.Point2();
        int previousColor = 0;
        // dst advances with every pixel, including skipped ones, so it stays equal to y *
        // bitmapWidth + x.
        for (int y = 0, dst = 0; y < bitmapHeight; y++) {
            for (int x = 0; x < bitmapWidth; x++, dst++) {
                double pixelX = (double) x;
                double pixelY = (double) y;
                surfacePoint.x = pixelX;
                surfacePoint.y = pixelY;
                Region partial = scratchRegion;
                partial.setEmpty();
                Rect tmpR = scratchRect;
                tmpR.setEmpty();
                // Rect treats right and bottom as exclusive, so this covers pixels x-1..x and
                // y-1..y. A pixel is painted if that 2 by 2 block touches the path region, which
                // widens the fill by about a pixel.
                tmpR.set(x - 1, y - 1, x + 1, y + 1);
                partial.op(tmpR, innerRegion, Region.Op.INTERSECT);
                if (partial.isEmpty())  {
                    outPixels[dst] = emptyColor;
                    continue;
                }

                // At the center pixel the ray has no direction, so it is given the ui 0 color
                // without casting one.
                if (x == toInt && y == toInt2) {
                    outPixels[dst] = colorAt(0.0, surfacePoint, innerVertices);
                } else {
                    double dirX = innerPoint.x - surfacePoint.x;
                    double dirY = innerPoint.y - surfacePoint.y;
                    double length = Math.sqrt((dirX * dirX + dirY * dirY));
                    // innerMaxRadius divided by the center-to-pixel distance gives the scale that,
                    // with the pixel and center, produces the ray's far end maxRadiusPoint via
                    // ScaledOffset.a.
                    double scale = innerMaxRadius / length;
                    double sX = androidx.constraintlayout.core.motion.utils.ScaledOffset.a(pixelX, innerPoint.x, scale, innerPoint.x);
                    double sY = androidx.constraintlayout.core.motion.utils.ScaledOffset.a(pixelY, innerPoint.y, scale, innerPoint.y);
                    maxRadiusPoint.x = sX;
                    maxRadiusPoint.y = sY;
                    double innerU = 0;
                    // Numerator of the gradient position: how far this pixel is from the center.
                    double pointDistance = innerPoint.distance(surfacePoint);
                    // The ray runs from the center to maxRadiusPoint; every path segment is
                    // intersected with it.
                    Shape.LineSegment pixelLine = new Shape.LineSegment(innerPoint, maxRadiusPoint);
                    float[] points = new float[6];
                    ArrayList<Vec2.Point2> pathPoints = new ArrayList<>();
                    Vec2.Point2[] tmp = new Vec2.Point2[2];
                    double cx = 0;
                    double cy = 0;
                    double sx = 0;
                    double sy = 0;
                    for (GraphicsPath.PathSegment segment : innerPath.segments()) {
                        // points holds six floats, enough for a cubic's three points; shorter
                        // segments leave older values in the unused slots.
                        System.arraycopy(segment.points, 0, points, 0, segment.points.length);
                        switch(segment.type) {
                        case 3: {
                                // Intersect the cubic curve with the pixel line
                                double p1x = points[0];
                                double p1y = points[1];
                                double p2x = points[2];
                                double p2y = points[3];
                                double p3x = points[4];
                                double p3y = points[5];
                                // Control points of the cubic in power-basis order; the curve
                                // starts at the current point (cx, cy).
                                double[] xses = {cx, p1x, p2x, p3x};
                                double[] yses = {cy, p1y, p2y, p3y};
                                double px = pixelLine.x1;
                                double py = pixelLine.y1;
                                double qx = pixelLine.x2;
                                double qy = pixelLine.y2;
                                double a3, a2, a1, a0;
                                // Move the line onto an axis; xses ends up holding
                                // the curve's coordinate across the line
                                if (CurveMath.nearlyEqual(px, qx)) {
                                    // For a vertical ray, subtracting px leaves each control
                                    // point's signed horizontal distance from the ray line.
                                    for (int i = 0; i < xses.length; ++i) {
                                        xses[i] = xses[i] - px;
                                    }
                                } else {
                                    // For a horizontal ray, subtracting py gives the vertical
                                    // distance, which then replaces xses.
                                    if (CurveMath.nearlyEqual(py, qy)) {
                                        for (int i = 0; i < yses.length; ++i) {
                                            yses[i] = yses[i] - py;
                                        }
                                    } else {
                                        // For a sloped ray y = m*x + c0, (offX, offY) is the foot
                                        // of the perpendicular from the origin onto that line.
                                        double m = (qy - py) / (qx - px);
                                        double c0 = py - (m * px);
                                        double norm = m * m + 1.0;
                                        double cos = 1.0 / Math.sqrt(norm);
                                        double sin = -(cos * m);
                                        double offX = -(m * c0) / norm;
                                        double offY = c0 / norm;
                                        for (int i = 0; i < xses.length; ++i) {
                                            xses[i] = xses[i] - offX;
                                            yses[i] = yses[i] - offY;
                                            // After the shift, this rotation leaves in yses each
                                            // control point's signed perpendicular distance to the
                                            // ray line, (y - m*x) / sqrt(m*m + 1) relative to the
                                            // foot.
                                            double rotated = xses[i] * sin;
                                            yses[i] = yses[i] * cos + rotated;
                                        }
                                    }
                                    // From here on, xses holds the curve's distance across the
                                    // line, so the roots of that distance as a function of t are
                                    // the crossings.
                                    xses = yses;
                                }

                                double[] coeffs = new double[4];
                                // Converts the four Bezier distances into power-basis coefficients
                                // a3*t^3 + a2*t^2 + a1*t + a0.
                                a3 = (-xses[0] + 3 * xses[1] - 3 * xses[2] + xses[3]);
                                a2 = (3 * xses[0] - 6 * xses[1] + 3 * xses[2]);
                                a1 = (-3 * xses[0] + 3 * xses[1]);
                                a0 = xses[0];
                                coeffs[3] = a3;
                                coeffs[2] = a2;
                                coeffs[1] = a1;
                                coeffs[0] = a0;

                                int num_roots;
                                if (a3 == 0) {
                                    // Treat as quadratic
                                    num_roots = CubicSolver.solveRoots(coeffs, coeffs);
                                } else {
                                    // Divides by a3 to make the cubic monic; coeffs keeps the
                                    // original coefficients for the polishing step.
                                    a2 = coeffs[2] / a3;
                                    a1 = coeffs[1] / a3;
                                    a0 = coeffs[0] / a3;

                                    // Cardano terms: q is (3*a1 - a2^2)/9, r is (2*a2^3/27 -
                                    // a1*a2/3 + a0)/2, and sub is a2/3, the shift that removes the
                                    // quadratic term.
                                    double a2sq = a2 * a2;
                                    double q = (-0.3333333333333333 * a2sq + a1) * 0.3333333333333333;
                                    double sub = a2 * 0.3333333333333333;
                                    double r = (0.07407407407407407 * a2 * a2sq - a1 * sub + a0) * 0.5;
                                    double qCubed = q * q * q;
                                    // A negative discriminant means three distinct real roots;
                                    // otherwise there are one real root and possibly a repeated
                                    // one.
                                    double discriminant = r * r + qCubed;
                                    double[] old_coeffs;

                                    if (discriminant < 0) {
                                        // Trigonometric form for three real roots;
                                        // 1.0471975511965976 is pi/3, and each root is shifted
                                        // back by sub.
                                        double theta = Math.acos(-r / Math.sqrt(-qCubed)) * 0.3333333333333333;
                                        double sqrtp = Math.sqrt(-q) * 2.0;
                                        old_coeffs = Arrays.copyOf(coeffs, 4);
                                        coeffs[0] = Math.cos(theta) * sqrtp;
                                        double negSqrtp = -sqrtp;
                                        coeffs[1] = Math.cos(theta + 1.0471975511965976) * negSqrtp;
                                        coeffs[2] = Math.cos(theta - 1.0471975511965976) * negSqrtp;
                                        for (int k = 0; k < 3; k++) {
                                            coeffs[k] = coeffs[k] - sub;
                                        }
                                        num_roots = 3;
                                    } else {
                                        // Cardano cube roots u and v: their sum minus sub is
                                        // always a real root.
                                        double sqrtD = Math.sqrt(discriminant);
                                        double u = Math.cbrt(sqrtD - r);
                                        double v = -Math.cbrt(sqrtD + r);
                                        double uv = u + v;
                                        double ep = Math.ulp(Math.abs(sub) + Math.abs(uv)) * 1.2E09;

                                        // ep scales the ulp of the result's magnitude into a
                                        // tolerance; only when the discriminant or u minus v is
                                        // within it is a second, repeated root -(u+v)/2 - sub
                                        // added.
                                        if (!RootMath.approxEqual(discriminant, 0.0, ep) && !RootMath.approxEqual(u, v, ep)) {
                                            old_coeffs = coeffs;
                                            num_roots = 1;
                                        } else {
                                            old_coeffs = Arrays.copyOf(coeffs, 4);
                                            coeffs[1] = -(uv / 2.0) - sub;
                                            num_roots = 2;
                                        }

                                        coeffs[0] = uv - sub;
                                    }
                                    // Multiple roots are polished against the original cubic using
                                    // the roots of its derivative, the critical points that
                                    // separate the roots.
                                    if (num_roots > 1) {
                                        // Derivative of old_coeffs in power-basis order: a1 +
                                        // 2*a2*t + 3*a3*t^2.
                                        double[] deriv = {old_coeffs[1], 2 * old_coeffs[2], 3 * old_coeffs[3]};
                                        int deriv_count = CubicSolver.solveRoots(deriv, deriv);
                                        // A repeated critical point is counted once, and two are
                                        // put in ascending order so they can bound intervals.
                                        if (deriv_count == 2 && deriv[0] == deriv[1]) {
                                            --deriv_count;
                                        }

                                        if (deriv_count == 2 && deriv[0] > deriv[1]) {
                                            // sort the two values
                                            double swapDbl = deriv[0];
                                            deriv[0] = deriv[1];
                                            deriv[1] = swapDbl;
                                        }

                                        if (num_roots == 3) {
                                            a3 = old_coeffs[3];
                                            a2 = old_coeffs[2];
                                            a1 = old_coeffs[1];
                                            a0 = old_coeffs[0];
                                            // max lies above Cauchy's bound 1 + max|ai|/|a3|, so
                                            // [min, max] contains every real root.
                                            double maxPoly = Math.max(Math.max(Math.abs(a2), Math.abs(a1)), Math.abs(a0));
                                            double maxCoeff = maxPoly / Math.abs(a3) + 1;
                                            double max = maxCoeff + (1 + Math.ulp(maxCoeff));
                                            double min = -max;
                                            // With two critical points, each sorted root is
                                            // refined inside its own interval: below the first,
                                            // between them, and above the second.
                                            Arrays.sort(coeffs, 0, num_roots);
                                            if (deriv_count == 2) {
                                                coeffs[0] = RootMath.refineRoot(old_coeffs, min, deriv[0], coeffs[0]);
                                                coeffs[1] = RootMath.refineRoot(old_coeffs, deriv[0], deriv[1], coeffs[1]);
                                                coeffs[2] = RootMath.refineRoot(old_coeffs, deriv[1], max, coeffs[2]);
                                                num_roots = 3;
                                            } else {
                                                // With fewer critical points only one real root can
                                                // exist, so the result becomes a single root; with
                                                // one critical point, RootMath.bracketsRoot picks
                                                // which side of it to search.
                                                if (deriv_count == 1) {
                                                    double test_root = deriv[0];
                                                    double test = RootMath.evaluatePoly(old_coeffs, 3, test_root);
                                                    if (RootMath.bracketsRoot(-a3, test)) {
                                                        coeffs[0] = RootMath.solveBracket(old_coeffs, min, test_root, coeffs[0]);
                                                    } else if (RootMath.bracketsRoot(test, a3)) {
                                                        coeffs[0] = RootMath.solveBracket(old_coeffs, test_root, max, coeffs[2]);
                                                    } else {
                                                        coeffs[0] = test_root;
                                                    }
                                                } else if (deriv_count == 0) {
                                                    coeffs[0] = RootMath.solveBracket(old_coeffs, min, max, coeffs[1]);
                                                }
                                                num_roots = 1;
                                            }
                                        } else if (num_roots == 2 && deriv_count == 2) {
                                            // The critical point farther from coeffs[0] is taken
                                            // as the candidate repeated root; if the cubic is
                                            // nearly zero there, whichever of it and coeffs[1]
                                            // gives the smaller value is kept.
                                            double test_root = coeffs[0];
                                            double closest1 = deriv[0];
                                            double closest2 = deriv[1];
                                            double closest = Math.abs(closest1 - test_root) > Math.abs(closest2 - test_root) ? closest1 : closest2;
                                            double test = RootMath.evaluatePoly(old_coeffs, 3, closest);
                                            double ep = Math.ulp(closest) * 1e7;
                                            if (RootMath.approxEqual(test, 0, ep)) {
                                                closest = Math.abs(RootMath.evaluatePoly(old_coeffs, 3, coeffs[1])) < Math.abs(test) ? coeffs[1] : closest;
                                                coeffs[1] = closest;
                                                num_roots = 2;
                                            } else {
                                                num_roots = 1;
                                            }
                                        } else {
                                            num_roots = 1;
                                        }
                                    }
                                    // Exact duplicates are dropped. Example: {0.2, 0.2, 0.7}
                                    // becomes count 2 with 0.7 moved into slot 1, giving {0.2,
                                    // 0.7}.
                                    if (num_roots > 2) {
                                        if (coeffs[2] == coeffs[1] || coeffs[2] == coeffs[0]) {
                                            num_roots--;
                                        }
                                    }
                                    if (num_roots > 1) {
                                        if (coeffs[1] == coeffs[0]) {
                                            --num_roots;
                                            coeffs[1] = coeffs[num_roots];
                                        }
                                    }
                                }

                                double t;
                                double curveX, curveY;
                                double meFromA;
                                double clockTimeFrom9;
                                double AtoC;
                                List<Vec2.Point2> curvePoints;
                                // A count of -1 is handled as no crossings.
                                if (num_roots == -1) {
                                    // No roots reported
                                    curvePoints = new ArrayList<>();
                                } else {
                                    curvePoints = new ArrayList<>(num_roots);
                                    for (int i = 0; i < num_roots; i++) {
                                        t = coeffs[i];
                                        // Only roots inside the curve's parameter range count
                                        if (t < 0 || t > 1) continue;
                                        // Evaluates the Bezier at t with its four Bernstein
                                        // weights (meFromA, clockTimeFrom9, AtoC and the t cubed
                                        // held in curveX and curveY) against the original control
                                        // points.
                                        meFromA = (1 - t) * (1 - t) * (1 - t);
                                        clockTimeFrom9 = 3 * (1 - t) * (1 - t) * t;
                                        AtoC = 3 * (1 - t) * t * t;
                                        curveX = t * t * t ;
                                        curveY = (t * t * t);
                                        curveX = meFromA * cx +
                                            clockTimeFrom9 * p1x +
                                            AtoC           * p2x +
                                            curveX         * p3x;
                                        curveY = meFromA * cy +
                                            clockTimeFrom9 * p1y +
                                            AtoC           * p2y +
                                            curveY         * p3y;
                                        Vec2.Point2 surfacePt = new Vec2.Point2(curveX, curveY);
                                        // A crossing is kept only if it lies within 1e-4 of
                                        // pixelLine by LineSegment.distanceTo, which drops hits on
                                        // the line beyond the ray and rejects inaccurate roots.
                                        if (pixelLine.distanceTo(surfacePt) <= 1e-4) {
                                            curvePoints.add(surfacePt);
                                        }
                                    }
                                }
                                pathPoints.addAll(curvePoints);
                                // The curve's end point becomes the start of the next segment.
                                cx = points[4];
                                cy = points[5];
                                break;
                            }
                        case 1: {
                                Shape.LineSegment pathLine = new Shape.LineSegment(
                                    cx,
                                    cy,
                                    points[0],
                                    points[1]
                                );
                                // lineIntersections reports up to two points in tmp; only the
                                // reported count is read.
                                int numIntersections = CurveMath.lineIntersections(
                                    pathLine,
                                    pixelLine,
                                    tmp
                                );
                                if (numIntersections != 0) {
                                    pathPoints.add(tmp[0]);
                                }
                                if (numIntersections == 2) {
                                    pathPoints.add(tmp[1]);
                                }
                                cx = points[0];
                                cy = points[1];
                                break;
                            }
                        // A move adds no crossing; it sets both the current point and the subpath
                        // start that a later close returns to.
                        case 0:
                            sx = cx = points[0];
                            sy = cy = points[1];
                            break;
                        case 4: {
                                // Closing line back to the subpath start
                                Shape.LineSegment closeLine = new Shape.LineSegment(
                                    cx,
                                    cy,
                                    sx,
                                    sy
                                );
                                int numIntersections = CurveMath.lineIntersections(
                                    closeLine,
                                    pixelLine,
                                    tmp
                                );
                                if (numIntersections != 0) {
                                    pathPoints.add(tmp[0]);
                                }
                                if (numIntersections == 2) {
                                    pathPoints.add(tmp[1]);
                                }
                                // After closing, the current point is the subpath start again.
                                cx = sx;
                                cy = sy;
                                break;
                            }
                        // Any other segment type throws; createShader catches this and uses the
                        // fallback bitmap.
                        default:
                            throw new IllegalStateException();
                        }
                    }
                    // Keeps the crossing whose dot product with innerPoint, both taken as vectors
                    // from the origin, is largest.
                    Vec2 outerXsect = null;
                    if (pathPoints.size() != 0) {
                        Vec2 intersection = pathPoints.get(0);
                        double bestProj = intersection.dot(innerPoint);
                        for (int i = 1; i < pathPoints.size(); i++) {
                            Vec2 sect = pathPoints.get(i);
                            double cp = sect.dot(innerPoint);
                            if (cp > bestProj) {
                                intersection = sect;
                                bestProj = cp;
                            }
                        }
                        outerXsect = intersection;
                    }
                    if (outerXsect != null) {
                        double outerDistance = innerPoint.distance(outerXsect);
                        // A zero distance to the crossing leaves innerU at 0, so no division by
                        // zero happens.
                        if (!(outerDistance <= 0)) {
                            innerU = pointDistance / outerDistance;
                        }
                        // colorAt receives the ray's far end, not the pixel, as its point for the
                        // vertex lookup.
                        previousColor = colorAt(innerU, maxRadiusPoint, innerVertices);
                    }
                    // A ray that crosses no segment reuses the last computed color, which is 0
                    // (transparent) until the first hit.
                    outPixels[dst] = previousColor;

                }
            }
        }
    }
    public final void applyState(ShaderState state) {
        // The casts require state.stops to be a float[] and state.colors an int[]; any other array
        // type throws ClassCastException.
        this.stops = (float[]) state.stops;
        this.stopColors = (int[]) state.colors;
        // Both arrays must be non-empty for stop mode; otherwise colorAt falls back to colors and
        // vertices.
        useStops = isNonEmptyArray(stopColors) && isNonEmptyArray(stops);

    }

    public PathShader(Path nativePath) {
        // Only a GraphicsPath is accepted, because segments() and computeBounds come from that
        // type.
        if (nativePath == null || !(nativePath instanceof GraphicsPath)) {
            throw new IllegalArgumentException("nativePath must be an instance of GraphicsPath");
        }
        this.path = (GraphicsPath) nativePath;
        // Bounds are fixed here; later changes to the path do not change the bitmap size or shader
        // offset.
        this.bounds = GraphicsPath.computeBounds(path, true);
        // The default center is the middle of the bounds, rounded by setCenter.
        setCenter(new PointF(bounds.centerX(), bounds.centerY()));
        this.paint = new Paint();
        // Filtering smooths the drawBitmap copy that createShader makes for CLAMP padding.
        paint.setFilterBitmap(true);
    }
    public final void setCenter(PointF center) {
        // Stores a new rounded PointF instead of the caller's object. Example: (10.5, 3.2) becomes
        // (11, 3).
        this.center = new PointF(Math.round(center.x), Math.round(center.y));
    }

    public static final class ColorVertex {
        public final Vec2.Point2 point;
        public final int    color;

        public ColorVertex(Vec2.Point2 point, int color) {
            this.color = color;
            this.point = point;
        }

        /**
         * Two vertices are equal only when both color and point match; this is what lets
         * buildVertices skip repeats.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other == null) return false;
            ColorVertex them = (ColorVertex) other;
            return this.color == them.color
                && this.point.equals(them.point);
        }

        @Override
        public final int hashCode() {
            // Combines the color with the point's hash, the same two fields that equals compares.
            int hash = 29 * (color + 58);
            return hash + point.hashCode();
        }
    }
}
