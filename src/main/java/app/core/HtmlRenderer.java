/*
 * Writes page content as positioned HTML: a div per page, a span per text run, a nested div per
 * group, an img per image, and plain styled divs for simple horizontal or vertical lines and
 * axis-aligned boxes. Other paths are queued in pendingElement and drawn as one SVG picture by
 * flushPending. Text, image, group, bookmark and simple shape output run flushPending first, so
 * drawing order is kept. The stack of open groups tracks nesting: a flattened group is drawn whole
 * in beginGroup, as SVG or as a 96 dpi bitmap, and its children are skipped until its endGroup.
 * writeSvgBox either inlines a picture or saves it once as a shared .svg file referenced by an
 * object element.
 */
package app.core;

public final class HtmlRenderer extends PageRenderer
{
	/**
	 * Supplies class names, options, the font class map, the picture cache and the pending title
	 * used by the methods below.
	 */
	public FontCssWriter context;
    /**
     * Created on first use by beginGroup or flushPending and reused after that for measuring.
     */
    public BoundsMeasurer layoutEngine;

	// shapes collected until the next flush, then drawn together as one picture
	public GroupElement pendingElement;

	public HtmlRenderer(FontCssWriter context)
	{
		super(context);
		this.context = context;
	}

    /**
     * Groups whose div is open, innermost on top; isHidden, isRtl and applyTransform look only at
     * the top entry.
     */
    public java.util.ArrayDeque<GroupElement> stack = new java.util.ArrayDeque<GroupElement>();

	@Override
	public final void beginPage(PageInfo block)
	{
		// The page div stays open here; finish flushes pending shapes and closes one element.
		writer.startElement("div");
		writer.writeAttributeText("class", StringUtils.format("{0} {1}", context.divClass(), context.pageClass()));
		CssStyle style = new CssStyle();
		style.setSize(block.size);
		writeStyle(style);
	}

	@Override
	public final void addBookmark(AnchorElement anchor)
	{
		// Pending shapes are drawn first so they stay before the anchor in document order.
		flushPending();
		writer.startElement("a");
		writer.writeAttributeText("name", anchor.name);
		CssStyle style = new CssStyle();
		style.setPosition(anchor.position);
		writeStyle(style);
		writer.endElement(true);
	}

	@Override
	public final void drawText(TextRun text)
	{
		// Children of a flattened group were already drawn as part of its picture, so they are
		// skipped.
		if (isHidden())
			return;
		if (!TextUtil.hasText(text.text))
			return;
		flushPending();
		GradientMapper decor = text.transform;
		// A non-identity transform needs a wrapping div, which is closed after the span.
		boolean useBlock = decor != null && !decor.isIdentity();
		if (useBlock)
		{
			writer.startElement("div");
			writer.writeAttributeText("class", context.divClass());
			CssStyle style = new CssStyle();
			style.setTransform(text.transform);
			writeStyle(style);
		}
		pushState(text.state, false);
		writer.startElement("span");

		String spanClass = StringUtils.format("{0}span", context.options.classPrefix);
		// one generated class per font family and style
		FontFace fontKey = FontCssWriter.createFontFace(text.font.trueTypeFont.familyName, text.font.styleFlags);
		// The first run in a new family and style gets a fresh class name from context.nameOf(2).
		// That name is stored in context.fontFaces so later runs reuse it.
		String fontClass = ByteUtil.mapGet(context.fontFaces, fontKey);
		if (fontClass == null)
		{
			fontClass = StringUtils.format("{0}{1}", context.options.classPrefix, context.nameOf(2));
			PrintUtils.put(context.fontFaces, fontKey, fontClass);
		}
		writer.writeAttributeText("class", StringUtils.format("{0} {1}", spanClass, fontClass));

		CssStyle style = new CssStyle();
		float size = text.font.size;
		if (!RateMath.nearlyEqual(size, 12.0f))
			style.setNumber("font-size", size, "pt");

		// Text with an empty fill color but a stroke color is shown in the stroke color; black is
		// not written.
		String css = ByteUtil.formatColor(
			text.color.isEmpty() && !text.strokeColor.isEmpty() ? text.strokeColor : text.color);
		if (!StringUtils.areEqual(css, "#000000"))
			style.set("color", css);

        if (!RateMath.isZero(text.letterSpacing))
            style.setNumber("letter-spacing", text.letterSpacing, "pt");

        style.setPosition(Validator.offset(text.getOrigin(), text.getBaselineOffset()));
		// Direction is written only when it differs from that of the innermost open group.
		if (text.rtl != this.isRtl())
			style.set("direction", text.rtl ? "rtl" : "ltr");

        String str;

        if (text.rtl)
        {
            // Right-to-left runs are reversed, and the reversed text is what goes to the output
            // and to addGlyph.
            str = CharUtil.reverseText(text.text);
        }
        else str = text.text;

        String symbolText = this.useHexForTextSpan(
            str,
            text.font.trueTypeFont.familyName);

        // A mapped symbol character is shown in a serif face and is not reported to addGlyph.
        if (symbolText != null)
        {
            str = symbolText;
            style.set("font-family", "serif");
        }

        // Line height is the baseline y plus the font descent minus the baseline offset; for
        // example 10 + 2 - 8 gives 4pt.
        float lineHeight = Validator.unpackY(text.baseline) + text.font.getDescent() - text.getBaselineOffset();

		style.setNumber("line-height", lineHeight, "pt");

		if (Validator.isValid(text.clip))
            style.setClip(BoundsCollector.computeBounds(text.clip));

        // Spans outside every group get z-index 1.
        if (stack.size() == 0)
            style.set("z-index", "1");

		writeStyle(style);

        // escape markup characters and non-breaking spaces
        StringBuilder escaped = new StringBuilder();
        // Ampersands, angle brackets and no-break spaces become entities; every other character is
        // copied unchanged.
        for (int i = 0; i < str.length(); i++)
        {
            char ch = str.charAt(i);
            String entity;
            if (ch == '&')
                entity = "&amp;";
            else if (ch == '<')
                entity = "&lt;";
            else if (ch == '>')
                entity = "&gt;";
            else if (ch == '\u00a0')
                entity = "&#xa0;";
            else
            {
                escaped.append(ch);
                continue;
            }
            escaped.append(entity);
        }
        writer.writeMarkup(escaped.toString(), false);

		writer.endElement(false);
		popState(text.state);
		if (useBlock)
			writer.endElement(false);

        if (symbolText == null)
            owner.addGlyph(
                str,
                text.font.trueTypeFont,
                text.rtl);
	}

	// maps a single private-use character of a symbol font to its Unicode form
	private String useHexForTextSpan(String text, String family)
	{
		if (!TextUtil.hasText(text))
			return null;
		// Only a single character can be mapped; longer text returns null.
		if (text.length() > 1)
			return null;

		SymbolEncoding encoding;

		// Only the Symbol and Wingdings families have a table; any other family returns null.
		if ("Symbol".equals(family))
		{
			encoding = SymbolEncoding.SYMBOL;
		}
		else if ("Wingdings".equals(family))
		{
			encoding = SymbolEncoding.WINGDINGS;
		}
		else
			encoding = null;

		if (encoding == null)
			return null;
		if (!TextUtil.hasText(text))
			return null;

		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			int cp;
			// Characters below U+F020 or past the end of the table are not mapped; for example
			// U+F041 looks up index 0x21.
			if (ch < 0xF020 || (cp = ch - 0xF020) >= encoding.table.length)
				return null;
			cp = encoding.table[cp];
			// A zero table entry means the character has no mapping, which also returns null.
			if (cp == 0)
				return null;
			sb.append(CharUtil.codePointToString(cp));
		}

		return sb.toString();
	}

	@Override
	public final void beginGroup(GroupElement element)
	{
        // These are the same cases in which endGroup returns early, so nothing is pushed here and
        // nothing is popped there.
        if (isHidden() || element.childCount() == 0) return;

		flushPending();
        pushState(element.state, false);
		writer.startElement("div");
		writer.writeAttributeText("class", context.divClass());
		CssStyle style = new CssStyle();

        // For a lone unrotated image, applyTransform folds the transform into the image rectangle
        // instead, so the div carries the transform only when the image is mirrored.
        boolean background = isClippable(element);
        GradientMapper borderBox = element.transform;

        // a clippable image keeps its transform in the style only when mirrored
        if (borderBox != null
            && (!background || borderBox.m11 < 0.0f || borderBox.m22 < 0.0f))
		{
			style.setTransform(borderBox);
		}

		if (Validator.isValid(element.clip))
		{
            FloatRect bounds = BoundsCollector.computeBounds(element.clip);
            if (element.transform != null && background)
                bounds = element.transform.transformRect(bounds);
            // CSS rect takes top, right, bottom and left, with one point added to the bottom. A
            // clip at x 10, y 20, 100 wide and 50 high gives 20, 110, 71, 10.
            style.set("clip",
                ByteUtil.formatFunction("rect", 2, "pt",
                bounds.y,
                bounds.width + bounds.x,
                bounds.y + (bounds.height + 1.0f),
                bounds.x));
		}

        if (element.rtl)
        style.set("direction", "rtl");

		writeStyle(style);
		// Uses up the pending title as this div's title attribute.
		writeTitle(false);

        if (element.flatten)
        {
            if (layoutEngine == null)
                layoutEngine = new BoundsMeasurer(false, false);

            FloatRect baseBounds = layoutEngine.measure(element);

            // This changes element.transform, creating one if needed, so the group's bounds start
            // at the picture origin; the box itself is placed at the original location.
            if (!RateMath.isZero(baseBounds.x)
            || !RateMath.isZero(baseBounds.y))
            {
                if (element.transform == null)
                    element.transform = new GradientMapper();
                element.transform.translate(-baseBounds.x, -baseBounds.y);
            }

            FontCssWriter options = context;
            // Vector output draws the group as an SVG box at least 11pt on each side.
            if (options.options.options.isVector())
            {
                PageInfo block = new PageInfo(
                    Math.max(11.0f, baseBounds.width),
                    Math.max(11.0f, baseBounds.height));
                block.add(element);
                renderCanvas(baseBounds, block);
            }
            else
            {
                // draw the group into a 96 dpi bitmap and emit it as an image
                BufferedByteSource res = new BufferedByteSource(0);
                // The size is scaled to pixels at 96 dpi; the low 32 bits hold the width and the
                // high 32 bits the height, as the casts below read them.
                long area = PrintUtils.scalePackedPoints(baseBounds.area(), 1.0f, 96.0, 96.0);
                DecodedImage bitmap = new DecodedImage(
                    (int)area,
                    (int)(area >>> 32),
                    96.0f,
                    96.0f,
                    2498570);
                RasterCanvas canvas = new RasterCanvas(bitmap);
                try
                {
                    CanvasState sharedState = RasterCanvas.SHARED_STATE;
                    canvas.reset();
                    canvas.beginPage(Atoms.PAGE,
                        (int)area,
                        (int)(area >>> 32));

                    ElementPainter painter = new ElementPainter(
                        options.options.textSettings,
                        options.options.options);
                    painter.paint(element, canvas);
                }
                finally
                {
                    // The canvas is disposed even when painting throws.
                    canvas.dispose();
                }

                bitmap.save(res, owner.settings.imageFormat);
                drawImage(new ImageElement(baseBounds.getLocation(), baseBounds.area(), ByteUtil.toByteArray(res)));
            }
        }

		// The group is pushed only after drawing. If it were on top already, isHidden would make
		// drawImage skip the bitmap, and applyTransform would treat this group as the parent.
		stack.push(element);
	}

    /**
     * Only the innermost open group counts; this is true while inside a flattened group.
     */
    public final boolean isHidden() { return stack.size() > 0 && stack.peek().flatten; }
    public final boolean isRtl() { return stack.size() > 0 && stack.peek().rtl; }

    // true for a group holding a single image that is neither rotated nor skewed
    public static boolean isClippable(GroupElement e)
    {
        if (e == null) return false;
        if (e.childCount() != 1) return false;

        DrawingElement p = e.getChild(0);
        ImageElement img = p instanceof ImageElement ? (ImageElement)p : null;
        if (img == null) return false;

        // Besides being a lone image, the group needs a transform with zero m12 and m21, and image
        // formats 2 and 3 are left out.
        GradientMapper t = e.transform;
        if (t == null) return false;
        if (!(RateMath.isZero(t.m12)
        && RateMath.isZero(t.m21))) return false;

        if (img.getFormat() == 2) return false;

        return img.getFormat() != 3;
    }

    public final void renderCanvas(FloatRect bounds, PageInfo block)
    {
        // The block is rendered into an in-memory buffer, which is rewound before it is read back.
        BufferedByteSource resource = new BufferedByteSource(0);
        LayoutRunner renderer = 
            context.createFontSource(resource);

		renderer.beginDocument();
		block.draw(renderer);
        renderer.endDocument();
        resource.seek(0L);

        // flush is false because every caller has already flushed the pending shapes.
        writeSvgBox(resource, bounds.getLocation(), block.size, false);
	}

	public final void writeTitle(boolean add)
	{
		if (TextUtil.hasText(context.title))
		{
			// alt is used for images and title for divs; the title is then cleared, so it goes to
			// one element only.
			String attr = add ? "alt" : "title";
			writer.writeAttributeText(attr, context.title);
			context.title = "";
		}
	}

	@Override
	public final void endGroup(GroupElement element)
	{
        if (element.childCount() == 0) return;

		// Groups that beginGroup skipped inside a flattened group are skipped here too; the
		// flattened group itself is on top and is closed normally.
		if (isHidden() && stack.peek() != element)
			return;
		// Pending shapes are drawn before the div closes, so they stay inside the group.
		flushPending();
		writer.endElement(true);

		stack.pop();
		popState(
            element.state);

	}

	@Override
	public final void finish()
	{
		flushPending();
		writer.endElement(true);
		writer.flushOutput();
	}

	public final void writeStyle(CssStyle style)
	{
		String combined = style.toString();
		// An empty style writes no attribute.
		if (TextUtil.hasText(combined))
			writer.writeAttributeText("style", combined);
	}

	public final void flushPending()
	{
		if (pendingElement == null)
			return;
        if (layoutEngine == null)
            layoutEngine = new BoundsMeasurer(false, false);
        // Example: shapes measured at x 50, y 30, 5 wide and 200 high give an 11 by 200 picture,
        // with the shapes shifted by -50, -30 and the box placed at 50, 30.
        FloatRect bounds = layoutEngine.measure(pendingElement);
		PageInfo block = new PageInfo(
			Math.max(11.0f, bounds.width),
			Math.max(11.0f, bounds.height));
        // The translation moves the queued shapes to the picture origin and replaces any earlier
        // transform of the group.
        pendingElement.transform = new GradientMapper();
        pendingElement.transform.translate(-bounds.x, -bounds.y);
		block.add(pendingElement);
		// Cleared before rendering, so shapes drawn after this start a new group.
		pendingElement = null;
        renderCanvas(bounds, block); 
	}

    public final FloatRect applyTransform(long pos, long dim)
    {
        GroupElement parent = stack.size() > 0 ? stack.peek() : null;

        FloatRect result = new FloatRect(pos, dim);

        // Only the top group counts, and only when it holds a lone unrotated image; with no open
        // group nothing is applied.
        boolean background = isClippable(parent);

        if (background)
		{
            result = parent.transform.transformRect(result);
		}

        return result;
	}

    public final void writeSvgBox(ByteSource source, long pos,
        long dim, boolean flush)
    {
        if (flush)
        flushPending();

        FloatRect bounds = applyTransform(
            pos, dim);

		writer.startElement("div");
		writer.writeAttributeText("class", context.divClass());
		CssStyle style = new CssStyle();
		style.setPosition(bounds.getLocation());
        if (!context.options.inlineSvg)
        {
            // Width and height are written in pixels only for external files; the low 32 bits of
            // the packed size hold the width as float bits.
            style.setWithUnit("width", NumberText.format(
                PrintUtils.pointsToPixels(Float.intBitsToFloat((int)bounds.area()))),
                "px");
            style.setWithUnit("height", NumberText.format(
                PrintUtils.pointsToPixels(Validator.unpackHeight(bounds.area()))),
                "px");
        }
        // Inside a right-to-left group the box is set back to left-to-right.
        if (this.isRtl())
        style.set("direction", "ltr");
		writeStyle(style);

        if (!context.options.inlineSvg)
        {
            // identical pictures share one external file
            byte[] bytes = ByteUtil.toByteArray(source);
            ShaderState cache = context.fontSources;
            String path = (String)((TableDirectory)cache.table).get(cache.keyOf(bytes, null));
            if (path == null)
            {
                path = context.saveResource(StringUtils.format("{0}.svg", context.nameOf(3)), bytes, false);
                ShaderState sameCache = context.fontSources;
                ((TableDirectory)sameCache.table).put(sameCache.keyOf(bytes, null), path);
            }

            // The source is then replaced by a small object element pointing at the saved file.
            BufferedByteSource converted = new BufferedByteSource(0);
            IndentingXmlWriter inner = new IndentingXmlWriter(converted, false);
            inner.startElement("object");
            inner.writeAttributeText("type", "image/svg+xml");
            inner.writeAttributeText("data", path);
            inner.endElement(true);
            inner.flushOutput();
            converted.seek(0L);
            source = converted;
        }
        // Either the inline picture or the object element is copied line by line into the open
        // div, which is then closed.
        writer.writeLines(new LineReader(source, TextEncoding.getDefault(), true), true);
        writer.endElement(false);
	}

    @Override
    public final void drawImage(ImageElement image)
    {
        if (isHidden())
            return;
        flushPending();

        FloatRect parentBounds = image.getBounds();
        GradientMapper transform = image.transform;
        // The image's own transform is applied first, then the parent group's transform if that
        // group holds a lone unrotated image.
        if (transform != null)
            parentBounds = transform.transformRect(parentBounds);

        FloatRect bounds = applyTransform(
            parentBounds.getLocation(),
            parentBounds.area());

        writer.startElement("img");
        writer.writeAttributeText("class", StringUtils.format("{0}img", context.options.classPrefix));
        CssStyle style = new CssStyle();
        style.setPosition(bounds.getLocation());
        style.setSize(bounds.area());
        writeStyle(style);
        // The src comes from owner.imageRef with the image data and crop; alt uses up the pending
        // title.
        writer.writeAttributeText("src", owner.imageRef(image.image, image.crop));
        writeTitle(true);
        writer.endElement(false);
    }

    // the only subpath of the shape, when it holds exactly one point segment
    public static PathCommand findSingleImage(PathShape shape)
    {
        if (shape.geometry.figures.size() == 0
		|| shape.geometry.figures.size() > 1
		|| shape.geometry.figures.get(0).segments.size() == 0
		|| shape.geometry.figures.get(0).segments.size() > 1)
			return null;
		PathCommand path = shape.geometry.figures.get(0);
		if (!(path.segments.get(0) instanceof PointEntry))
			return null;
        return path;
    }

	@Override
	public final void drawPath(PathShape shape)
	{
        if (isHidden())
			return;

        boolean simple = false;

        // Only shapes with no effect, no fill or a kind 0 fill, and no stroke or a solid stroke
        // with null or kind 0 paint can become plain divs.
        if (shape.effect == null
		&& (shape.fill == null || shape.fill.kind == 0)
		&& (shape.stroke == null || shape.stroke.isSolid()
		&& (shape.stroke.paint == null || shape.stroke.paint.kind == 0)))
		{
            // A copy lets the transform be baked into the geometry without changing the caller's
            // shape.
            PathShape subset = shape.copy();
            if (subset.transform != null && !subset.transform.isIdentity())
                subset.geometry.transform(subset.transform);
            PathCommand path = findSingleImage(
                subset);

			if (path != null)
			{
				LongList list = ((PointEntry)path.segments.get(0)).points;
				if (list.size == 2)
				{
					// a horizontal or vertical line
					long p1 = list.get(0);
					long p2 = list.get(1);
					// X is read from the low 32 bits of each packed point as float bits, and y
					// with Validator.unpackY.
					simple = RateMath.nearlyEqual(Float.intBitsToFloat((int)p1), Float.intBitsToFloat((int)p2))
						|| RateMath.nearlyEqual(Validator.unpackY(p1), Validator.unpackY(p2));
				}
				else if (list.size == 4)
				{
					// a closed box whose sides are all horizontal or vertical
					long p1 = list.get(0);
					long p2 = list.get(1);
					long p3 = list.get(2);
					long p4 = list.get(3);
					// Example: the closed points 0,0 10,0 10,5 0,5 pass, since each pair,
					// including the last point back to the first, shares a y or an x.
					simple = path.closed
						&& (RateMath.nearlyEqual(Float.intBitsToFloat((int)p1), Float.intBitsToFloat((int)p2))
							|| RateMath.nearlyEqual(Validator.unpackY(p1), Validator.unpackY(p2)))
						&& (RateMath.nearlyEqual(Float.intBitsToFloat((int)p2), Float.intBitsToFloat((int)p3))
							|| RateMath.nearlyEqual(Validator.unpackY(p2), Validator.unpackY(p3)))
						&& (RateMath.nearlyEqual(Float.intBitsToFloat((int)p3), Float.intBitsToFloat((int)p4))
							|| RateMath.nearlyEqual(Validator.unpackY(p3), Validator.unpackY(p4)))
						&& (RateMath.nearlyEqual(Float.intBitsToFloat((int)p4), Float.intBitsToFloat((int)p1))
							|| RateMath.nearlyEqual(Validator.unpackY(p4), Validator.unpackY(p1)));
				}
			}
		}
		if (simple)
		{
            PathShape outer = shape.copy();
            if (outer.transform != null && !outer.transform.isIdentity())
                outer.geometry.transform(outer.transform);

			PathCommand outerPath = findSingleImage(
                outer);

			flushPending();

			// The box comes from the points of the single point segment.
			FloatRect bounds = CharUtil.fromPointEntry(((PointEntry)outerPath.segments.get(0)).points, null);
            SolidPaint brush = SolidPaint.class.isInstance(outer.fill)
                ? (SolidPaint)outer.fill
                : null;
            StrokeStyle pen = outer.stroke;
            // A solid fill with no stroke gets a 0.1pt pen in the fill color, unless the box has
            // zero width or zero height.
            if (pen == null && brush != null
                && !RateMath.isZero(bounds.height)
                && !(RateMath.isZero(bounds.width)))
                pen = new StrokeStyle(brush.color, 0.1f);

			float penWidth = pen != null
				? pen.width
				: 0.0f;
            // An explicit positive stroke is drawn at least 0.75pt wide; for example 0.25 becomes
            // 0.75.
            if (outer.stroke != null && pen != null
                && pen.width > 0)
                penWidth = Math.max(pen.width, 0.75f);

            if (pen != null)
            {
                // A line is moved up or left by half the pen width, so the border is centred on
                // it.
                float off = -pen.width / 2;
                if (RateMath.isZero(bounds.height))
                    bounds = new FloatRect(bounds.x,
                        bounds.y + off,
                        bounds.width,
                        bounds.height);
                else
                if (RateMath.isZero(bounds.width))
                    bounds = new FloatRect(bounds.x + off,
                        bounds.y,
                        bounds.width,
                        bounds.height);
                else
                {
                    // For a 0.25pt stroke shown at 0.75pt, off is -0.125 + 0.5 = 0.375 and shrink
                    // is 1.25, so the box 0,0,10,5 becomes 0.375,0.375,8.75,3.75.
                    float grow = penWidth - pen.width;
                    off += grow;
                    float shrink = grow + penWidth;
                    bounds = new FloatRect(
                        bounds.x + off,
                        bounds.y + off,
                        bounds.width - shrink,
                        bounds.height - shrink);
                }
            }

			writer.startElement("div");
			writer.writeAttributeText("class", context.divClass());
			CssStyle style = new CssStyle();
			style.setPosition(bounds.getLocation());
			style.setSize(bounds.area());

			if (brush != null)
				style.set("background-color", ByteUtil.formatColor(brush.color));

			if (pen != null)
			{
				SolidPaint penColor = (SolidPaint)pen.paint;

				// Zero height draws only the top border, zero width only the left border, and a
				// box gets all four sides.
				String border = RateMath.isZero(bounds.height) ?
					"border-top"
					: "border";
				if (RateMath.isZero(bounds.width))
					border = "border-left";

				// No border is written when the pen has no paint.
				if (penColor != null)
					style.set(
						border, StringUtils.format("solid {0} {1}",
							NumberText.format(
								penWidth, 2) + "pt",
							ByteUtil.formatColor(penColor.color)));
			}

			writeStyle(style);
			writer.endElement(true);
		}
		else
		{
			// Other shapes are queued and drawn together as one SVG picture by the next
			// flushPending.
			if (pendingElement == null)
				pendingElement = new GroupElement();
			pendingElement.add(shape.copy());
		}
	}
}
