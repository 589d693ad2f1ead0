/*
 * Renders page elements as SVG markup through the inherited writer, reading clip and paint
 * references from document and image and glyph ids from the owning SvgWriter. Text runs in modes
 * other than textMode 2 are written as tspans into a shared text element that stays open across
 * runs, tracked by textOpen. Each other element first calls closeText so it is not nested inside
 * that text. Groups and text runs push a state on entry and pop it on exit, so beginGroup and
 * endGroup must be paired. finish closes any open text and flushes the output.
 */
package app.core;

public final class SvgPainter extends PageRenderer {
    public SvgFontWriter document;

    /**
     * True while a text element opened by drawText is unclosed; beginGroup, endGroup, drawImage,
     * drawPath and finish call closeText before writing.
     */
    public boolean textOpen = false;

    /**
     * Holds the offset of the page most recently begun.
     */
    public long lastOffset = 0L;

    /**
     * Converts path geometry into the SVG d attribute string.
     */
    public PathDataWriter pathEncoder = new PathDataWriter((byte)0);

    public SvgPainter(SvgFontWriter document) {
        super(document);

        this.document = document;
    }

    public final void closeText() {
        // With textMode 2 this does nothing, since in that mode drawText wraps each run in its own
        // g element and never sets textOpen.
        boolean closeText = (this.textOpen && this.document.settings.textMode != 2);

        if (closeText) {
            this.writer.endElement(false);

            this.textOpen = false;
        }
    }

    @Override
    public final void drawImage(ImageElement graphic) {
        closeText();

        GradientMapper tran = new GradientMapper();

        // The image's own pixel box is used, replaced by the cropped box when a crop is set.
        ImageInfo image = ImageFormat.readInfo(graphic.image);

        Bounds bbox = new Bounds(0, 0, image.width, image.height);

        ImageOptions clip = graphic.crop;

        if (clip != null) {
            bbox = clip.apply(bbox);
        }

        // The low 32 bits of size hold the width as float bits, and the height is unpacked
        // separately. For example, a 200 by 100 display size over a 400 by 200 box scales by 0.5
        // on both axes.
        tran.scale((float)PrintUtils.round(Float.intBitsToFloat((int)graphic.size) / bbox.width), (float)PrintUtils.round(Validator.unpackHeight(graphic.size) / bbox.height), 1);

        // The position is packed the same way: x comes from the low 32 bits as float bits and y
        // from unpackY.
        tran.translate(Float.intBitsToFloat((int)graphic.position), Validator.unpackY(graphic.position), 1);

        this.writer.startElement("use");

        // The image is written as a use element pointing at "#" plus the id that imageRef returns
        // for this image and crop.
        this.writer.writeAttributeText("xlink:href", StringUtils.format("#{0}", ((SvgWriter)this.owner).imageRef(graphic.image, graphic.crop)));

        this.writer.writeAttributeText("width", ByteUtil.formatNumber(Float.intBitsToFloat((int)graphic.size), true));

        this.writer.writeAttributeText("height", ByteUtil.formatNumber(Validator.unpackHeight(graphic.size), true));

        // The transform attribute is left out when scaling and translation cancel to the identity.
        if (!tran.isIdentity())
            this.writer.writeAttributeText("transform", ByteUtil.formatMatrix(tran));

        this.writer.endElement(false);
    }

    @Override
    public final void endGroup(GroupElement marker) {
        closeText();

        // Closes the g element that beginGroup left open, then restores the state pushed there.
        this.writer.endElement(false);

        popState(marker.state);
    }

    @Override
    public final void beginPage(PageInfo background) {
        this.lastOffset = background.offset;

        boolean drawBorder = ((SvgWriter)this.owner).settings.showPageBorders;

        if (!drawBorder)
            return;

        this.writer.startElement("rect");

        this.writer.writeAttributeText("x", "0");

        this.writer.writeAttributeText("y", "0");

        this.writer.writeAttributeText("width", ByteUtil.formatNumber(background.width(), true));

        this.writer.writeAttributeText("height", ByteUtil.formatNumber(background.height(), true));

        // The border is a white-filled rectangle covering the page, with a black stroke of width
        // 1.
        this.writer.writeAttributeText("style", "fill: #ffffff; stroke: #000000; stroke-width: " + ByteUtil.formatNumber(1.0F, true));

        this.writer.endElement(false);
    }

    @Override
    public final void beginGroup(GroupElement mark) {
        closeText();

        // The state pushed here is popped in endGroup; the g element stays open until then, so
        // child elements nest inside it.
        pushState(mark.state, true);

        this.writer.startElement("g");

        GradientMapper matrix = mark.transform;

        if (matrix != null && !matrix.isIdentity())
            this.writer.writeAttributeText("transform", ByteUtil.formatMatrix(mark.transform));

        String clipId = this.document.clipRef(mark.clip);

        // The clip-path attribute is written only when clipRef yields a non-empty id.
        if (PatternUtils.hasText(clipId))
            this.writer.writeAttributeText("clip-path", StringUtils.format("url(#{0})", clipId));
    }

    @Override
    public final void drawText(TextRun sh) {
        // Both branches below end with the popState at the bottom, so the pushed state is always
        // restored for a run that completes.
        pushState(sh.state, true);

        String clipId = this.document.clipRef(sh.clip);

        boolean isUnicode = (this.document.settings.textMode == 2);

        if (isUnicode) {
            // Glyph outlines are scaled by the font size divided by 20480; for example, size 10
            // gives about 0.000488.
            float fontSizeToSVGFontSize = sh.font.size / 20480.0F;

            ((SvgWriter)this.owner).addGlyph(sh.text, sh.font.trueTypeFont, sh.standalone);

            this.writer.startElement("g");

            this.writer.writeAttributeText("fill", ByteUtil.formatColor(sh.color));

            if (PatternUtils.hasText(clipId))
                this.writer.writeAttributeText("clip-path", StringUtils.format("url(#{0})", clipId));

            // Transforms are applied in this order: scale to font size, translate to the run
            // position, then skew for synthetic italic.
            GradientMapper tran = (sh.transform != null) ? sh.transform : new GradientMapper();

            tran.scale(fontSizeToSVGFontSize, fontSizeToSVGFontSize, 1);

            tran.translate(Float.intBitsToFloat((int)sh.position), Validator.unpackY(sh.position), 1);

            if (sh.font.needsSyntheticItalic())
                tran.multiply(sh.skewMatrix());

            if (!tran.isIdentity())
                this.writer.writeAttributeText("transform", ByteUtil.formatMatrix(tran));

            if (sh.font.needsSyntheticBold()) {
                // Synthetic bold is drawn as a stroke in the fill color with a fixed width of
                // 819.19995 in the scaled glyph space.
                this.writer.writeAttributeText("stroke", ByteUtil.formatColor(sh.color));

                this.writer.writeAttributeText("stroke-width", ByteUtil.formatNumber(819.19995F, true));
            }

            String embedId = ((SvgWriter)this.owner).glyphId(sh.font.trueTypeFont);

            // The horizontal pen position is in the g element's local space. Each glyph is placed
            // at x, then x grows by the glyph's scaled advance.
            float x = 0.0F;

            String source = sh.text;

            String text = (source != null) ? source : "";

            // Walks the text by code points, joining surrogate pairs.
            int index = 0;

            int codePoint = 0;

            while (true) {
                boolean nextCharacter;

                if (index >= text.length()) {
                    nextCharacter = false;
                } else {
                    codePoint = text.charAt(index);

                    index++;

                    // A high surrogate followed by a low one becomes one code point. For example,
                    // U+D83D then U+DE00 gives 128512, and index advances by two. A lone surrogate
                    // is kept as its own value.
                    if (CharUtil.isHighSurrogate((char)codePoint) && index < text.length() && CharUtil.isLowSurrogate(text.charAt(index))) {
                        codePoint = CharUtil.toCodePoint((char)codePoint, text.charAt(index));

                        index++;
                    }
                    nextCharacter = true;
                }

                if (nextCharacter) {
                    if (index == 0)
                        throw new IllegalStateException("Enumerator has not been started.");

                    int glyphCode = codePoint;

                    this.writer.startElement("use");

                    this.writer.writeAttributeText("x", ByteUtil.formatNumber(x, true));

                    // The reference joins the font's embed id, the letter c and the decimal code
                    // point; for example, embed id f1 with A gives #f1c65.
                    this.writer.writeAttributeText("xlink:href", StringUtils.format("#{0}c{1}", embedId, glyphCode));

                    this.writer.endElement(false);

                    double advance = GlyphMetrics.scaledAdvance(sh.font.trueTypeFont.glyphSource.getGlyph(glyphCode).advance, sh.font.trueTypeFont);

                    x += (float)advance;

                    continue;
                }
                break;
            }
            // Closes the g element that wraps this run's glyph uses.
            this.writer.endElement(false);
        } else {
            ((SvgWriter)this.owner).addGlyph(sh.text, sh.font.trueTypeFont, sh.standalone);

            boolean hasMatrix = (sh.transform != null);

            boolean hasClip = PatternUtils.hasText(clipId);

            // Standalone, transformed or clipped runs get a text element of their own, closed
            // before and after. Any transform or clip attribute then applies only to that run.
            // Other runs add tspans to the text element already open.
            boolean needsTransform = (sh.standalone || hasMatrix || hasClip);

            if (needsTransform)
                closeText();

            // When the open text element is reused, no transform or clip attribute is written for
            // this run.
            if (!this.textOpen) {
                this.writer.startElement("text");

                this.textOpen = true;
            }
            if (hasMatrix && !sh.transform.isIdentity())
                this.writer.writeAttributeText("transform", ByteUtil.formatMatrix(sh.transform));

            if (hasClip)
                this.writer.writeAttributeText("clip-path", StringUtils.format("url(#{0})", clipId));

            this.writer.startElement("tspan");

            this.writer.writeAttributeText("x", ByteUtil.formatNumber(Float.intBitsToFloat((int)sh.position), true));

            this.writer.writeAttributeText("y", ByteUtil.formatNumber(Validator.unpackY(sh.position), true));

            this.writer.writeAttributeText("font-family", sh.font.trueTypeFont.familyName);

            this.writer.writeAttributeText("font-weight", ByteUtil.fontWeight(sh.font.styleFlags));

            this.writer.writeAttributeText("font-style", ByteUtil.fontStyle(sh.font.styleFlags));

            this.writer.writeAttributeText("font-size", ByteUtil.formatNumber(sh.font.size, true));

            if (!RateMath.isZero(sh.letterSpacing))
                this.writer.writeAttributeText("letter-spacing", ByteUtil.formatNumber(sh.letterSpacing, true));

            this.writer.writeAttributeText("fill", ByteUtil.formatColor(sh.color));

            // The 0 to 255 alpha becomes an opacity, written only below 1; for example, alpha 128
            // gives about 0.502.
            float defOpacity = sh.color.alpha() / 255.0F;

            if (defOpacity < 1.0F)
                this.writer.writeAttributeIfChanged("fill-opacity", ByteUtil.formatNumber(defOpacity, false), "1");

            // A stroke is written only when strokeColor differs from Alignment.EMPTY.
            if (!Alignment.same(sh.strokeColor, Alignment.EMPTY))
                this.writer.writeAttributeText("stroke", ByteUtil.formatColor(sh.strokeColor));

            this.writer.writeText(sh.textContent());

            this.writer.endElement(false);

            if (needsTransform)
                closeText();
        }
        popState(sh.state);
    }

    @Override
    public final void drawPath(PathShape fp) {
        closeText();

        String fillRef = this.document.paintRef(fp.fill);

        // Without a stroke, the border reference is the literal none.
        String borderRef = (fp.stroke != null) ? this.document.paintRef(fp.stroke.paint) : "none";

        this.writer.startElement("path");

        this.writer.writeAttributeText("d", this.pathEncoder.toPathData(fp.geometry));

        if (fp.transform != null && !fp.transform.isIdentity())
            this.writer.writeAttributeText("transform", ByteUtil.formatMatrix(fp.transform));

        String clipId = this.document.clipRef(fp.clip);

        if (PatternUtils.hasText(clipId))
            this.writer.writeAttributeText("clip-path", StringUtils.format("url(#{0})", clipId));

        if (fp.stroke != null) {
            // The stroke is copied, and its dash array is cloned before any edit, so fp.stroke
            // itself is never changed.
            StrokeStyle border = fp.stroke.copy();

            float[] dashArray = fp.stroke.dashPattern;

            // Example for the matching cap pairs: a pattern of 3 and 2 becomes 2 and 3, because
            // even slots lose one and odd slots gain one.
            boolean isButt = ((border.lineCap == 2 && border.dashCap == 2) || (border.dashCap == 0 && border.lineCap == 1));

            // For these cap combinations dashes are shortened and gaps widened by one unit.
            if (isButt && dashArray != null) {
                dashArray = (float[])dashArray.clone();

                for (int i = 0; i < dashArray.length; i++) {
                    boolean flag = RateMath.isOdd(i);

                    boolean odd = flag;

                    if (odd) {
                        dashArray[i] = dashArray[i] + 1.0F;
                    } else {
                        dashArray[i] = dashArray[i] - 1.0F;
                    }
                }
            }
            // An even-length pattern whose second half repeats the first is cut to its first half.
            if (dashArray != null && dashArray.length > 1) {
                // For example, 2, 3, 2, 3 becomes 2, 3, while 2, 3, 2, 4 stays whole; odd-length
                // patterns are never cut.
                boolean flag = RateMath.isOdd(dashArray.length);

                boolean odd = flag;

                if (!odd) {

                    int k = dashArray.length / 2;

                    float[] newDashArray = new float[k];

                    boolean repeated = true;

                    for (int j = 0; j < k; j++) {
                        if (dashArray[j] != dashArray[j + k]) {
                            repeated = false;
                            break;
                        }

                        newDashArray[j] = dashArray[j];
                    }
                    if (repeated)
                        dashArray = newDashArray;
                }
            }
            border.setDashes(dashArray);

            // The width is written only when the original stroke width is non-zero, and its value
            // is taken from the copy.
            if (!RateMath.isZero(fp.stroke.width))
                this.writer.writeAttributeText("stroke-width", ByteUtil.formatNumber(border.width, true));

            String cap = "butt";

            // Cap codes 1 and 17 map to square and 2 and 18 map to round; every other code stays
            // butt, which is also the default passed to the writer.
            switch (border.lineCap) {
                case 1:
                    cap = "square";
                    break;
                case 17:
                    cap = "square";
                    break;
                case 18:
                    cap = "round";
                    break;
                case 2:
                    cap = "round";
                    break;
            }
            this.writer.writeAttributeIfChanged("stroke-linecap", cap, "butt");

            String join = "miter";

            // Join code 1 maps to bevel and 2 to round; other codes stay miter.
            switch (border.lineJoin) {
                case 1:
                    join = "bevel";
                    break;
                case 2:
                    join = "round";
                    break;
            }
            this.writer.writeAttributeIfChanged("stroke-linejoin", join, "miter");

            this.writer.writeAttributeIfChanged("stroke-miterlimit", ByteUtil.formatNumber(border.miterLimit, true), "4");

            if (border.paint != null) {
                this.writer.writeAttributeText("stroke", borderRef);

                float alpha = PaintUtil.opacityOf(border.paint);

                this.writer.writeAttributeIfChanged("stroke-opacity", ByteUtil.formatNumber(alpha, false), "1");
            }
            // Dashes are written only with a non-zero dash style and a non-empty pattern. The
            // offset and each dash are multiplied by the stroke width; for example, width 2 and
            // pattern 3, 1 give dashes of 6 and 2.
            if (border.dashStyle != 0 && border.dashPattern != null && border.dashPattern.length > 0) {
                this.writer.writeAttributeText("stroke-dashoffset", ByteUtil.formatNumber(border.dashOffset * border.width, true));

                float[] dashes = border.dashPattern;

                float width = border.width;

                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < dashes.length; i++) {
                    builder.append(ByteUtil.formatNumber(dashes[i] * width, true));

                    if (i < dashes.length - 1)
                        builder.append(" ");
                }
                this.writer.writeAttributeText("stroke-dasharray", builder.toString());
            }
        }
        this.writer.writeAttributeText("fill", fillRef);

        float opacity = PaintUtil.opacityOf(fp.fill);

        this.writer.writeAttributeIfChanged("fill-opacity", ByteUtil.formatNumber(opacity, false), "1");

        // Fill rule 0 maps to evenodd, and any other value to nonzero.
        String fillRule = (fp.geometry.fillRule == 0) ? "evenodd" : "nonzero";

        this.writer.writeAttributeText("fill-rule", fillRule);

        this.writer.endElement(false);
    }

    @Override
    public final void finish() {
        // Closing first ensures a text element still open from the last run is ended before the
        // output is flushed.
        closeText();

        this.writer.flushOutput();
    }

    @Override
    public final void addBookmark(AnchorElement bookmark) {
        // Bookmarks produce only a warning through the owner's warning sink; nothing is written to
        // the SVG.
        SvgWriter svgWriter = (SvgWriter)this.owner;

        app.document.WarningSink.report(0, svgWriter.origin, "Bookmarks are not supported by SVG renderer yet.", svgWriter.warnings);
    }
}
