/*
 * Turns metafile drawing calls into shape, group and image elements that it adds to the render
 * context, using the current graphics state for transforms, pens, brushes and fonts. While the
 * state's path recorder is recording, geometry goes into the recorded path instead of being drawn,
 * and fillPath, strokePath, fillAndStrokePath or selectClipPath later consume that path and reset
 * it to null. Strokes come from the draw mode through resolveRasterOp, and fills from the brush.
 * Text is laid out, optionally widened, split into runs or single glyphs, and wrapped in clip and
 * transform groups. Images with supported raster operations are blended against a snapshot of what
 * has already been drawn.
 */
package app.core;

import app.document.CodePointWeights;
import app.document.RenderContext;
import app.document.WeightFunction;
import java.util.ArrayList;
import java.util.Objects;

public final class GraphicsRenderer extends MetafileRenderer {

    /**
     * Adds the shape to the recorded path, or else strokes it.
     *
     * @param list   The shape.
     * @param stroke Whether the shape is also filled.
     */
    public final void submitDisplayList(PathIterable list, boolean stroke) {
        // While recording, every figure is appended to the recorded path and nothing is drawn.
        // Otherwise a stroke is always resolved, and a fill is added only when the second argument
        // is true; closed shapes pass true and open ones such as polylines and arcs pass false.
        PathRecorder recorder = renderContext.state.pathRecorder;
        if (recorder.recording) {
            for (int i = 0; i < list.figures.size(); i++) {
                recorder.addSegment(list.figures.get(i), true);
            }
            return;
        }
        emitWith(list, true, stroke, false);
    }

    /**
     * Resolves the binary raster operation into a stroke.
     *
     * @return The stroke, or {@code null} to draw no stroke.
     */
    public final StrokeStyle resolveRasterOp() {
        GraphicsState state = renderContext.state;
        // Draw mode 7 keeps the pen stroke (or a width-1 base-colour stroke when there is no pen)
        // tagged with raster operation 7, plus a warning. Mode 16 gives a white stroke and mode 1
        // a black one, both at the pen width. Mode 11 draws no stroke, mode 13 uses the pen stroke
        // unchanged, and any other mode logs a warning and falls back to the pen stroke.
        switch (state.drawMode) {
            case 7:
                StrokeStyle paint;
                if (state.penStroke() != null) {
                    paint = renderContext.state.penStroke().copy();
                } else {
                    paint = new StrokeStyle(Alignment.BASE_COLOR, 1);
                }
                paint.rasterOp = 7;
                diagnostics.logger.log(2, 3, "'{0}' binary raster operation is partly supported.", CharUtil.ropName(renderContext.state.drawMode));

                diagnostics.hasWarnings = true;
                return paint;
            case 16:
                return new StrokeStyle(Alignment.WHITE, state.pen.width);
            case 1:
                return new StrokeStyle(Alignment.BLACK, state.pen.width);
            case 11:
                return null;
            case 13:
                return state.penStroke();
            default:
                diagnostics.logger.log(2, 3, "'{0}' binary raster operation is not supported.", CharUtil.ropName(state.drawMode));
                diagnostics.hasWarnings = true;
                return renderContext.state.penStroke();
        }
    }

    /**
     * Prepends the current position to the given points.
     *
     * @param pathParams The points.
     * @return The current position followed by the points.
     */
    public final long[] prependSeed(long[] pathParams) {
        // The result is one element longer than the input. For example, points {a, b} become
        // {currentPosition, a, b}, so a relative curve or polyline starts where the previous
        // drawing ended.
        long[] combined = new long[1 + pathParams.length];
        combined[0] = renderContext.state.currentPosition;
        System.arraycopy(pathParams, 0, combined, 1, pathParams.length);
        return combined;
    }

    /**
     * Renders the content drawn so far into the background layer and copies an area of it into a new bitmap.
     *
     * @param surfaceBounds  The area to copy.
     * @param destDimensions The size of the new bitmap as packed ints.
     * @return The new bitmap.
     */
    public final ImageCodec createBitmapCopy(FloatRect surfaceBounds, long destDimensions) {
        // The first call for a render context creates a background layer over the viewport bounds,
        // using the current clip and transform. It paints the page's root group into that layer
        // once and records the layer in the backgrounds list. Later calls reuse the same layer.
        RenderContext transposition = renderContext;
        boolean isRoot = transposition.background == null;
        if (isRoot) {
            GraphicsState state = transposition.state;
            BackgroundLayer bitmapData = new BackgroundLayer(FloatRect.fromRect(transposition.viewport.bounds),
                    state.clip, state.transform, transposition.options.imageOptions);
            transposition.background = bitmapData;

            GroupElement basicState = transposition.page.rootGroup;
            GroupElement updatedState = new GroupElement();
            updatedState.transform = bitmapData.deviceTransform;
            updatedState.add(basicState);
            bitmapData.painter.paint(updatedState, bitmapData.graphics);

            ListUtils.add(transposition.backgrounds, transposition.background);
        }
        BackgroundLayer bitmapData = renderContext.background;

        // Each call paints the layer's accumulated canvas content into its bitmap and then clears
        // the canvas, so the next call adds only what was drawn since this one.
        GroupElement basic = bitmapData.canvas.content;
        GroupElement updatedState = new GroupElement();
        updatedState.transform = bitmapData.deviceTransform;
        updatedState.add(basic);
        bitmapData.painter.paint(updatedState, bitmapData.graphics);

        LayerCanvas state = bitmapData.canvas;
        state.clear(Alignment.BASE_COLOR);

        // The requested area is mapped through the layer's source transform and then its device
        // transform, giving pixel coordinates within the layer bitmap.
        FloatRect bitmapBounds = bitmapData.transformSource.copy().transformRect(surfaceBounds);
        FloatRect finalBounds = bitmapData.deviceTransform.transformRect(bitmapBounds);

        // destDimensions carries the width in its low 32 bits and the height in its high 32 bits.
        ImageCodec image = new ImageCodec((int) destDimensions, (int) (destDimensions >>> 32), 72, 72);
        bitmapData.bitmap.drawTo(finalBounds, image, new FloatRect(0, 0, image.getWidth(), image.getHeight()), false, false);
        return image;
    }

    /**
     * Moves the origin so that a negative width or height becomes positive while covering the same
     * area. For example, x 10 with width -4 becomes x 6 with width 4.
     */
    public static FloatRect normalizeRect(FloatRect rectangle) {
        float ltx = rectangle.x, width = rectangle.width;
        if (width < 0) {
            ltx += width;
            width = -width;
        }
        float lty = rectangle.y, height = rectangle.height;
        if (height < 0) {
            lty += height;
            height = -height;
        }
        return new FloatRect(ltx, lty, width, height);
    }

    public final void emitCurrentPath(StrokeStyle paint, Paint fill) {
        GraphicsState state = renderContext.state;
        // The recorded path is mapped back through the inverse of the current transform.
        ((PathIterable) state.pathRecorder.path).transform(state.transform.copy().inverted());
        // At this point the recorded path is back in the coordinates that the shape's later
        // transforms expect. Its fill rule comes from the current poly fill mode.
        GraphicsState current = renderContext.state;
        PathIterable path = (PathIterable) current.pathRecorder.path;
        PathShape shape = new PathShape(path);
        path.fillRule = TableCell.windingRule(current.polyFillMode);
        shape.stroke = paint;
        shape.fill = fill;
        renderContext.addElement(shape);
        // Clearing the path means the next path operation starts from scratch, and a second fill
        // or stroke call without new recording does nothing.
        renderContext.state.pathRecorder.path = null;
    }

    public final void emitState(PathIterable path, StrokeStyle paint, Paint fill) {
        // When there is neither a stroke nor a fill, no element is added.
        if (paint == null && fill == null) {
            return;
        }
        PathShape type3 = new PathShape(path);
        path.fillRule = TableCell.windingRule(renderContext.state.polyFillMode);
        type3.stroke = paint;
        type3.fill = fill;
        renderContext.addElement(type3);
    }

    public final void emitWith(PathIterable path, boolean forStroke, boolean uniformAlpha, boolean forText) {
        GraphicsState state = renderContext.state;
        // forStroke chooses whether the draw-mode stroke is used, and the third argument chooses
        // whether the brush fill is used.
        StrokeStyle paint = (forStroke) ? resolveRasterOp() : null;
        Paint fill = (uniformAlpha) ? state.brushFill() : null;
        // The background colour replaces the brush only when a brush fill exists, so a null brush
        // still yields no fill.
        if (forText && fill != null) {
            // Replaces the brush with a solid fill of the background color.
            fill = new SolidPaint(state.backgroundColor());
        }
        emitState(path, paint, fill);
    }

    @Override
    public final void drawEllipse(FloatRect rectangle) {
        // Normalizing first means an ellipse given with negative extents is still drawn. A
        // rectangle that is empty after normalizing is skipped.
        rectangle = normalizeRect(rectangle);
        if (rectangle.isEmpty()) {
            return;
        }
        PathIterable list = CharUtil.ellipse(rectangle);
        submitDisplayList(list, true);
    }

    @Override
    public final void fillRectangleWithBackground(FloatRect rectangle) {
        // Fills the rectangle with the background colour rather than the brush, with no stroke,
        // and only when a brush fill exists.
        emitWith(PathIterable.fromRectangle(rectangle), false, true, true);
    }

    @Override
    public final void fillRectangle(FloatRect rectangle) {
        emitWith(PathIterable.fromRectangle(rectangle), false, true, false);
    }

    @Override
    public final void drawRectangle(FloatRect rectangle) {
        PathIterable list = PathIterable.fromRectangle(rectangle);
        submitDisplayList(list, true);
    }

    /**
     * The figure is closed before emitting, so the fill and the outline both include the closing
     * edge. Nothing is emitted when no path was recorded or when both the brush and the stroke
     * resolve to null.
     */
    @Override
    public final void fillAndStrokePath() {
        Paint fill = renderContext.state.brushFill();
        StrokeStyle paint = resolveRasterOp();
        PathRecorder recorder = renderContext.state.pathRecorder;
        if ((PathIterable) recorder.path != null && (fill != null || paint != null)) {
            recorder.closeFigure();
            emitCurrentPath(paint, fill);
        }
    }

    /**
     * Unlike the fill variants, this does not close the current figure, so an open recorded path
     * stays open when stroked.
     */
    @Override
    public final void strokePath() {
        StrokeStyle paint = resolveRasterOp();
        if ((PathIterable) renderContext.state.pathRecorder.path != null && paint != null) {
            emitCurrentPath(paint, null);
        }
    }

    @Override
    public final void fillPath() {
        Paint fill = renderContext.state.brushFill();
        PathRecorder recorder = renderContext.state.pathRecorder;
        // The figure is closed before the path is filled without a stroke.
        if ((PathIterable) recorder.path != null && fill != null) {
            recorder.closeFigure();
            emitCurrentPath(null, fill);
        }
    }

    @Override
    public final void addGroup(GroupElement group) {
        renderContext.addElement(group);
    }

    @Override
    public final void drawPolygon(long[] pathSpecifier) {
        // Empty point arrays draw nothing; non-empty ones become a closed polygon that is both
        // stroked and filled.
        if (pathSpecifier.length == 0) {
            return;
        }
        submitDisplayList(CharUtil.polyline(pathSpecifier, true), true);
    }

    @Override
    public final void polyBezierTo(long[] pathSpecifier) {
        if (pathSpecifier.length == 0) {
            return;
        }
        // The curve starts at the current position.
        pathSpecifier = prependSeed(pathSpecifier);

        // While recording, the points are mapped to world coordinates and their first point (the
        // current position) becomes the recorder's last point. All the points are then appended as
        // a Bezier chain to the current figure, which must exist or requireNonNull throws.
        PathRecorder recorder = renderContext.state.pathRecorder;
        if (recorder.recording) {
            long[] worldSpec = recorder.transformPoints(pathSpecifier);

            recorder.setLastPoint(worldSpec[0]);
            PathCommand target = (PathCommand) recorder.currentFigure;
            Objects.requireNonNull(target);
            target.appendBezier(new LongList(worldSpec, false));
            return;
        }
        if (pathSpecifier.length == 0) {
            return;
        }
        // When not recording, the curve from the current position is drawn as an open path, with a
        // stroke and no fill.
        PathIterable list = CharUtil.bezierPath(pathSpecifier);
        submitDisplayList(list, false);
    }

    @Override
    public final void drawPolyBezier(long[] pathSpecifier) {
        if (pathSpecifier.length == 0) {
            return;
        }
        // Unlike polyBezierTo, this uses only the given points and ignores the current position.
        PathIterable list = CharUtil.bezierPath(pathSpecifier);
        submitDisplayList(list, false);
    }

    @Override
    public final void polylineTo(long[] pathSpecifier) {
        if (pathSpecifier.length == 0) {
            return;
        }
        // The lines start at the current position.
        pathSpecifier = prependSeed(pathSpecifier);

        // While recording, the lines from the current position are added to the path. Otherwise
        // they are drawn through drawPolyline as an open, stroke-only shape.
        PathRecorder recorder = renderContext.state.pathRecorder;
        if (recorder.recording) {
            recorder.addLines(pathSpecifier);
            return;
        }
        drawPolyline(pathSpecifier);
    }

    @Override
    public final void drawPolyline(long[] pathSpecifier) {
        if (pathSpecifier.length == 0) {
            return;
        }
        // The final argument to submitDisplayList is false, so the polyline is stroked but never
        // filled.
        submitDisplayList(CharUtil.polyline(pathSpecifier, false), false);
    }

    @Override
    public final void drawChord(FloatRect rectangle, long imageSize, long imagePosition) {
        if (rectangle.isEmpty()) {
            return;
        }
        // Empty rectangles are skipped; the chord outline is both stroked and filled.
        PathIterable list = CharUtil.chord(rectangle, imageSize, imagePosition);
        submitDisplayList(list, true);
    }

    @Override
    public final void selectClipPath(int windingRule) {
        // Without a recorded path the clip is left unchanged. Otherwise the figure is closed and
        // given the fill rule of the poly fill mode before it is combined into the clip.
        PathRecorder recorder = renderContext.state.pathRecorder;
        if ((PathIterable) recorder.path == null) {
            return;
        }
        recorder.closeFigure();
        GraphicsState state = renderContext.state;
        PathIterable p = (PathIterable) state.pathRecorder.path;
        p.fillRule = TableCell.windingRule(state.polyFillMode);

        GraphicsState current = renderContext.state;
        PathRegion contentPath = new PathRegion((PathIterable) current.pathRecorder.path);
        // windingRule is passed to the clip's combine call as the combining mode. The path's own
        // fill rule comes from the state instead.
        current.clip.combine(contentPath, windingRule);

        // The path is consumed by the clip, just as it is by fill and stroke.
        renderContext.state.pathRecorder.path = null;
    }

    @Override
    public final void drawPie(FloatRect rectangle, long imageSize, long imagePosition) {
        if (rectangle.isEmpty()) {
            return;
        }
        PathIterable list = CharUtil.pie(rectangle, imageSize, imagePosition);
        submitDisplayList(list, true);
    }

    @Override
    public final void arcTo(FloatRect rectangle, long paragraphSpan, long imageSpan) {
        if (rectangle.isEmpty()) {
            return;
        }
        // The arc is built with the state's arc direction before the branch, so both branches use
        // the same geometry.
        ArcSegment ellipse = CharUtil.arcSegment(rectangle, paragraphSpan, imageSpan, renderContext.state.arcDirection());
        // While recording, a line from the current position to the arc start is added first. The
        // arc is then mapped with the recorder owner's transform, its end point becomes the
        // recorder's last point, and it is appended to the current figure.
        if (renderContext.state.pathRecorder.recording) {
            PathCommand world;
            world = new PathCommand();
            world.appendArc(ellipse);
            GraphicsState state = renderContext.state;
            state.pathRecorder.addLines(new long[]{state.currentPosition, ellipse.getStartPoint()});
            PathRecorder recorder = renderContext.state.pathRecorder;
            world.transform(((GraphicsState) recorder.owner).transform.copy());
            recorder.setLastPoint(world.endPoint(true));
            ((PathCommand) recorder.currentFigure).append(world);
        } else {
            // When not recording, a stroked line reaches the arc start and the arc itself is drawn
            // as an open shape.
            lineTo(ellipse.getStartPoint());
            drawArc(rectangle, paragraphSpan, imageSpan);
        }
    }

    @Override
    public final void drawRoundRectangle(FloatRect rectangle, long span) {
        if (rectangle.isEmpty()) {
            return;
        }
        // Empty rectangles are skipped; the rounded rectangle is both stroked and filled.
        PathIterable list = CharUtil.roundRect(rectangle, span);
        submitDisplayList(list, true);
    }

    @Override
    public final void drawArc(FloatRect rectangle, long paragraphSpan, long imageSpan) {
        if (rectangle.isEmpty()) {
            return;
        }
        // The value from arcDirection is passed to arcSegment. The arc becomes a single open
        // figure that is stroked but not filled.
        int windingRule = renderContext.state.arcDirection();
        PathIterable list;
        list = new PathIterable();
        PathCommand world = new PathCommand();
        ListUtils.add(list.figures, world);
        world.appendArc(CharUtil.arcSegment(rectangle, paragraphSpan, imageSpan, windingRule));
        submitDisplayList(list, false);
    }

    @Override
    public final void drawPolyPolygon(long[][] pathsSpecifier) {
        if (pathsSpecifier.length == 0) {
            return;
        }
        // Each inner array becomes a closed figure in one shape that is stroked and filled; an
        // empty outer array draws nothing.
        submitDisplayList(CharUtil.polyPolygon(pathsSpecifier, true), true);
    }

    @Override
    public final void setPixel(long position, Alignment color) {
        // The position is mapped to device space, with x read from the low 32 bits as float bits.
        // A 0.02 by 0.02 square centred on it (corner at x - 0.01, y - 0.01) is filled with the
        // colour. It is added as a device element, so the current transform is not applied again.
        long offset = renderContext.state.transform.copy().transformPoint(position);
        float x = Float.intBitsToFloat((int) offset),
                y = Validator.pointY(offset);
        float outerDim = 0.02f, dimension = 0.01f,
                tly = y - dimension, tlx = x - dimension;
        FloatRect bounds = new FloatRect(tlx, tly, outerDim, outerDim);
        PathShape dotMark = PathShape.rectangle(bounds);
        dotMark.fill = new SolidPaint(color);
        renderContext.addDeviceElement(dotMark);
    }

    @Override
    public final void drawString(long position, String text, boolean isRgba, LongList transform, int mode, float hScaling, float wordSpacing, PathIterable traversal) {
        // A non-null transform means the layout already carries explicit positions, and it turns
        // off width scaling in drawText.
        drawText(position, TextLayoutFactory.layoutText(text, isRgba, transform, renderContext), mode, hScaling, wordSpacing, traversal, transform != null);
    }

    @Override
    public final void drawGlyphIndices(long position, int[] codes, LongList transform, int mode, float hScaling, float wordSpacing, PathIterable traversal) {
        drawText(position, TextLayoutFactory.layoutGlyphs(codes, transform, renderContext), mode, hScaling, wordSpacing, traversal, transform != null);
    }

    /**
     * Unset scaling values default to 1.
     */
    public final void drawText(long bbox, TextLayoutFactory result, int mode, float hScaling, float wordSpacing, PathIterable traversal, boolean isExtra) {
        TextLayoutFactory scaled = result;
        if (RateMath.isUnset(hScaling)) {
            hScaling = 1;
        }
        if (RateMath.isUnset(wordSpacing)) {
            wordSpacing = 1;
        }
        // Width scaling applies only when no explicit transform was given and the logical font is
        // width-scaled. Scales within 5% of 1 leave the layout unchanged. For example, wordSpacing
        // 1.5 with hScaling 1 gives a scale of 1.5, so every glyph advance is multiplied by 1.5
        // and converted back to font units.
        if (!isExtra && renderContext.state.logicalFont.isWidthScaled()) {
            float scale = Math.abs(wordSpacing / hScaling);
            if (!RateMath.nearlyEqual(scale, 1, 0.05f)) {
                ArrayList<GlyphRun> glyphDataList = new ArrayList<>(((ShapedText) result.layout).runs.length);
                for (GlyphRun origData : ((ShapedText) result.layout).runs) {
                    CodePointWeights[] gliphData = new CodePointWeights[origData.glyphs.length];
                    for (int i = 0; i < origData.glyphs.length; ++i) {
                        CodePointWeights origGlyphData = origData.glyphs[i];
                        WeightFunction[] newWeights = new WeightFunction[origGlyphData.weights.length];
                        for (int j = 0; j < origGlyphData.weights.length; ++j) {
                            PositionedGlyph origGlyphWeight = (PositionedGlyph) origGlyphData.weights[j];
                            FontLayout font = origData.font;
                            float val = origGlyphWeight.advance(font.trueTypeFont.unitsPerEm, font.size) * scale;
                            newWeights[j] = new PositionedGlyph(origGlyphWeight.glyphId,
                                    val, (short) origData.font.toFontUnits(val));
                        }
                        gliphData[i] = new CodePointWeights(origGlyphData.codePoints, newWeights);
                    }
                    glyphDataList.add(new GlyphRun(
                            origData.font, gliphData, origData.yOffset));
                }
                ShapedText layout = (ShapedText) result.layout;
                scaled = new TextLayoutFactory();
                scaled.layout = new ShapedText(layout.text,
                        layout.font, layout.rightToLeft,
                        layout.exact, false, glyphDataList);
                // Only the widths of the raw and final bounds are scaled; their heights are kept.
                scaled.rawBounds = Validator.size(Float.intBitsToFloat((int) result.rawBounds) * scale, Validator.sizeHeight(result.rawBounds));
                scaled.finalBounds = Validator.size(Float.intBitsToFloat((int) result.finalBounds) * scale, Validator.sizeHeight(result.finalBounds));
            }
        }

        GraphicsState state = renderContext.state;
        // When bit 1 of the text alignment is set, the text starts at the current position instead
        // of the given one. The current position then moves by the raw bounds, so consecutive
        // strings follow each other.
        if ((state.textAlign & 1) != 0) {
            // Uses and advances the current position.
            bbox = state.currentPosition;
            state.currentPosition = CharUtil.addPoints(bbox, scaled.rawBounds);
        }

        // This matrix places the text, combining the start point, the final bounds, the mode and
        // both scaling values. Both the recorded outlines and the drawn group use it.
        GradientMapper source = state.textMatrix(bbox, scaled.finalBounds,
                mode, hScaling, wordSpacing);

        if (state.pathRecorder.recording) {
            // Adds the glyph outlines to the recorded path.
            FontLayout fontState = state.font();
            String text = ((ShapedText) scaled.layout).text;
            OutlineMode outlineMode = OutlineMode.DEFAULT;
            RateState trueTypeFont = fontState.trueTypeFont;
            if (trueTypeFont.symbolic || "DFKai-SB".equals(trueTypeFont.familyName)) {
                int defaultFlags = FontDefaults.FLAGS;
            }
            FontUsage request = new FontUsage(fontState.trueTypeFont);
            request.add(text);
            // While recording, the outlines for every character in the text are loaded at once.
            // Each glyph is looked up by its first code point, using the fallback glyph when none
            // is found.
            IntMap<PathShape> set = OutlineCache.load(fontState, request, false, false, outlineMode);

            for (TextRun gliph : buildGlyphs((ShapedText) scaled.layout, mode, hScaling, wordSpacing)) {
                int code = CharUtil.codePointAt(gliph.text, 0);
                RateState.GlyphSource extractedMapper = fontState.trueTypeFont.glyphSource;
                GlyphInfo glyphen = extractedMapper.findGlyph(code);
                if (glyphen == null) {
                    glyphen = (GlyphInfo) extractedMapper.fallbackGlyph;
                }
                PathShape outline = set.get(glyphen.glyphIndex);
                // The outline is copied and then transformed by the text matrix, followed by the
                // glyph's own transform when it has one. Its figures are then appended to the
                // recorded path, and nothing is drawn.
                outline = outline == null ? null : outline.copy();
                if (outline != null) {
                    GradientMapper pm = source.copy();
                    if (gliph.transform != null) {
                        pm.multiply(gliph.transform);
                    }
                    outline.geometry.transform(pm);
                    PathRecorder recorder = state.pathRecorder;
                    PathIterable p = outline.geometry;
                    Objects.requireNonNull(recorder);
                    for (int i = 0; i < p.figures.size(); i++) {
                        recorder.addSegment(p.figures.get(i), false);
                    }
                }
            }
            return;
        }

        if (traversal != null) {
            // The clip path is mapped by the current transform because the clip group is added as
            // a device element.
            traversal.transform(state.transform.copy());
        }

        // The nesting is clip group, then text-matrix group, then the optional background, the
        // glyph runs, the underline and the strike-out, all in text space.
        GroupElement clipInfo = new GroupElement();
        clipInfo.clip = traversal;
        GroupElement paintInfo = new GroupElement();
        paintInfo.transform = source;
        clipInfo.add(paintInfo);
        long finalBounds = scaled.finalBounds;
        // A background box is drawn only when the background colour is not fully transparent. It
        // spans the final bounds and starts one font ascent above the baseline.
        if (renderContext.state.backgroundColor().alpha() != 0) {
            PathShape background = PathShape.rectangle(new FloatRect(Validator.point(0.0F, Validator.pointY(0L) - renderContext.state.font().getAscent()), finalBounds));
            background.fill = new SolidPaint(renderContext.state.backgroundColor());
            paintInfo.add(background);
        }
        paintInfo.addAll(buildGlyphs((ShapedText) scaled.layout, mode, hScaling, wordSpacing));
        long rawBounds = scaled.rawBounds;
        float fontSize = renderContext.state.font().size;
        if (renderContext.state.logicalFont.underline) {
            PathShape underline = PathShape.line(0L, Validator.point(Float.intBitsToFloat((int) rawBounds), 0.0F));
            underline.stroke = new StrokeStyle(renderContext.state.textColor, fontSize * 0.05f);
            paintInfo.add(underline);
        }
        if (renderContext.state.logicalFont.strikeOut) {
            float offset = -0.28f * fontSize;
            PathShape strikeOut = PathShape.line(Validator.point(0.0F, offset), Validator.point(Float.intBitsToFloat((int) rawBounds), offset));
            strikeOut.stroke = new StrokeStyle(renderContext.state.textColor, fontSize * 0.05f);
            paintInfo.add(strikeOut);
        }

        renderContext.addDeviceElement(clipInfo);
    }

    public final Iterable<TextRun> buildGlyphs(ShapedText result, int mode, float hScaling, float wordSpacing) {
        // When the sanitized text has no visible text, no runs are produced.
        if (!PatternUtils.hasVisibleText(StringUtils.sanitize(result.text))) {
            return new ArrayList<>();
        }
        boolean kerning = !renderContext.state.textTransform(mode, hScaling, wordSpacing, true).isIdentity();
        long bbox = 0L;
        // The fast path needs an identity text transform, default positions, exact layout and no
        // recording. It emits one run per glyph run, placed end to end along x. Each run's y
        // offset is added to the y carried from the previous run.
        if (!kerning && result.defaultPositions && result.exact && !renderContext.state.pathRecorder.recording) {
            // One entry per span.
            GraphicsState state = renderContext.state;
            ArrayList<TextRun> glyphs = new ArrayList<>();
            for (GlyphRun glyphData : result.runs) {
                long position = Validator.point(
                        Float.intBitsToFloat((int) bbox),
                        Validator.pointY(bbox) + glyphData.yOffset);
                float width = glyphData.getWidth();
                TextRun glyph = new TextRun(glyphData.font,
                        state.textColor, Alignment.TRANSPARENT, position,
                        CodePointWeights.toString(glyphData.glyphs),
                        Validator.size(width, glyphData.font.getLineHeight()),
                        0, false, result.exact ? null : glyphData.glyphs);
                glyphs.add(glyph);
                bbox = Validator.point(Float.intBitsToFloat((int) position) + width,
                        Validator.pointY(position));
            }
            return glyphs;
        }
        // One entry per glyph, each with its own transform.
        ArrayList<TextRun> glyphs = new ArrayList<>();
        GraphicsState state = renderContext.state;
        // Otherwise each glyph gets its own run at the origin. Its transform is the text
        // transform, which depends on whether the glyph is vertical, translated to the running pen
        // position, and x advances by the glyph's advance.
        for (GlyphRun glyphData : result.runs) {
            bbox = Validator.point(
                    Float.intBitsToFloat((int) bbox),
                    Validator.pointY(bbox) + glyphData.yOffset);
            for (CodePointWeights glyphEntry : glyphData.glyphs) {
                FontLayout font = glyphData.font;
                float advance = glyphEntry.advance(font.trueTypeFont.unitsPerEm, font.size);
                TextRun glyph = new TextRun(
                        glyphData.font, state.textColor, Alignment.TRANSPARENT,
                        0L, CodePointWeights.toString(new CodePointWeights[]{glyphEntry}),
                        Validator.size(advance, glyphData.font.getLineHeight()),
                        0, false, result.exact ? null : new CodePointWeights[]{glyphEntry});
                GradientMapper transform = glyph.transform = state.textTransform(mode, hScaling, wordSpacing, Validator.isVerticalChar(
                        (char) glyphEntry.codePoints[0]));
                int x = (int) bbox;
                transform.translate(Float.intBitsToFloat(x), Validator.pointY(bbox), 1);
                glyphs.add(glyph);
                bbox = Validator.point(Float.intBitsToFloat(x) + advance,
                        Validator.pointY(bbox));
            }
        }
        return glyphs;
    }

    @Override
    public final void drawPathData(PathData renderInfo, StrokeStyle paint, Paint fill) {
        // Each figure of the path data is converted to a command. Nothing is added when both the
        // stroke and the fill are null.
        PathIterable list = new PathIterable();
        for (int i = 0; i < renderInfo.figures.count; ++i) {
            ListUtils.add(list.figures,
                    PathCommand.from(renderInfo.figures.get(i)));
        }
        emitState(list, paint, fill);
    }

    @Override
    public final void drawTransformedImage(FloatRect surfaceBounds, FloatRect imageBounds, GradientMapper imageCtm, byte[] data) {
        ImageHeader boundsData = ImageFormat.readHeader(data);
        // The image is placed at the left and top from its header, with the size taken from the
        // header.
        ImageElement image = new ImageElement(Validator.point(boundsData.left, boundsData.top),
                PrintUtils.unpackLongBytes(boundsData.packedSize()), data);
        GroupElement setupState = new GroupElement();
        setupState.add(image);
        // The inner group undoes imageCtm. The outer group clips to surfaceBounds and maps between
        // the two rectangles with fromRects.
        setupState.transform = imageCtm.inverted();
        GroupElement combinedState = new GroupElement();
        combinedState.add(setupState);
        combinedState.clip = PathIterable.fromRectangle(surfaceBounds);
        combinedState.transform = GradientMapper.fromRects(surfaceBounds, imageBounds);
        renderContext.addElement(combinedState);
    }

    @Override
    public final void drawImage(FloatRect surfaceBounds, FloatRect imageBounds, byte[] data) {
        drawTransformedImage(surfaceBounds, imageBounds, new GradientMapper(), data);
    }

    @Override
    public final void drawImageWithRasterOp(FloatRect surfaceBounds, FloatRect imageBounds, byte[] data, int mode) {
        try {
            // Mirroring is detected by comparing the signs of the two rectangles before
            // normalizing removes them.
            boolean hScalingUnity = NumberUtil.sign(surfaceBounds.width) != NumberUtil.sign(imageBounds.width),
                    wordSpacingUnity = NumberUtil.sign(surfaceBounds.height) != NumberUtil.sign(imageBounds.height);
            surfaceBounds = normalizeRect(surfaceBounds);
            imageBounds = normalizeRect(imageBounds);
            // destDimensions packs the rounded image area as width and height. While either side
            // exceeds 2500, each side above 50 is halved. For example, 6000 by 1000 becomes 3000
            // by 500, then 1500 by 250.
            long packedBounds = imageBounds.area(), destDimensions = PrintUtils.packTwoInts(
                    Math.round(Float.intBitsToFloat((int) packedBounds)),
                    Math.round(Validator.sizeHeight(packedBounds))
            );
            // Halves each side above 50 pixels until both sides are at most 2500 pixels.
            while ((int) destDimensions > 2500 || (int) (destDimensions >>> 32) > 2500) {
                int width = (int) destDimensions;
                if (width > 50) {
                    width /= 2;
                }
                int height = (int) (destDimensions >>> 32);
                if (height > 50) {
                    height /= 2;
                }
                destDimensions = PrintUtils.packTwoInts(width, height);
            }
            // Only these five raster-operation codes are drawn. Any other mode, or image data that
            // fails to decode with an IllegalArgumentException, returns without adding anything.
            boolean supported = switch (mode) {
                case 4457256, 6684742, 8913094,
                     12255782, 15597702 -> true;
                default -> false;
            };
            ImageCodec source;
            if (supported) {
                try {
                    // The decoded image is drawn into a new bitmap of the reduced size, applying
                    // the mirroring flags, and is disposed even if that drawing fails.
                    ImageCodec decoded = new ImageCodec(data);
                    try {
                        source = new ImageCodec((int) destDimensions, (int) (destDimensions >>> 32), 72, 72);
                        decoded.drawTo(surfaceBounds, source, new FloatRect(0L,
                                PrintUtils.unpackLongBytes(destDimensions)), hScalingUnity, wordSpacingUnity);
                    } finally {
                        decoded.dispose();
                    }
                } catch (IllegalArgumentException e) {
                    source = null;
                }
            } else {
                source = null;
            }
            if (source == null) {
                if (source != null) {
                    source.dispose();
                }
                return;
            }
            try {
                // The source is blended into a snapshot of what has already been drawn under
                // imageBounds. The result is re-encoded and added as an image element at
                // imageBounds, and both bitmaps are disposed in finally blocks.
                ImageCodec target = createBitmapCopy(imageBounds, destDimensions);
                try {
                    TableCell.blend(source, target, mode);
                    BufferedByteSource stream = new BufferedByteSource(0);
                    try {
                        target.save(stream, 6);
                        data = stream.toByteArray();
                    } finally {
                        stream.close();
                    }
                    ImageElement image1 = new ImageElement(imageBounds.getLocation(),
                            imageBounds.area(), data);
                    renderContext.addElement(image1);
                } finally {
                    target.dispose();
                }
            } finally {
                source.dispose();
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked one, propagates unchanged without being declared.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void drawPolyPolyline(long[][] pathsSpecifier) {
        if (pathsSpecifier.length == 0) {
            return;
        }
        submitDisplayList(CharUtil.polyPolygon(pathsSpecifier, false), false);
    }

    @Override
    public final void lineTo(long bbox) {
        // While recording, a line from the current position is added to the path. Otherwise the
        // line is drawn with a stroke only.
        GraphicsState state = renderContext.state;
        PathRecorder recorder = state.pathRecorder;
        if (recorder.recording) {
            recorder.addLines(new long[]{state.currentPosition, bbox});
            return;
        }
        PathIterable list = PathIterable.line(state.currentPosition, bbox);
        emitWith(list, true, false, false);
    }

    public GraphicsRenderer(RenderTarget target, boolean isNsObj, RenderSettings settings) {
        super(target, isNsObj, settings);
    }

    /**
     * The unchecked generic cast lets a checked throwable be thrown as is. The method never
     * returns normally, so callers can write throw with its result.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
