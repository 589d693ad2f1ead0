package app.core;

/**
 * 图像绘制类
 */
public final class ImagePainter extends Painter {
    /**
     * 字体源
     */
    public FontTable source;
    /**
     * 字体源构建器
     */
    public FontTableBuilder builder;
    /**
     * 家族状态
     */
    public FontCssWriter painterState;

    /**
     * 构造函数
     * @param buffer 缓冲区
     * @param settings 选项
     */
    public ImagePainter(OutputBuffer buffer, PainterSettings settings) {
        // The whole writer chain is built before super because both super arguments wrap the same
        // FontCssWriter, and painterState keeps a typed reference to that one instance.
        Encoding encoding = settings.format.createEncoding();
        encoding.escaper = new CharacterEscaper();
        IndentingXmlWriter ixmlWriter = new IndentingXmlWriter(buffer, encoding, settings.indent);
        FontCssWriter fontCSS = new FontCssWriter(ixmlWriter, settings);
        super(fontCSS, new CssWriterAdapter(fontCSS));
        this.painterState = fontCSS;
    }

    /**
     * 应用状态
     * @param localization 状态
     */
    @Override
    public final void applyState(StateChange localization) {
        // Does nothing until initSource has built a table, so font titles are only set after it
        // has run with a non-null builder.
        if (this.source != null) {
            FontCssWriter fontCSS = this.painterState;
            fontCSS.title = (this.source.names.get(localization.fontId));
        }
    }

    /**
     * 绘制图像
     * @param image 图像
     */
    @Override
    public final void drawImage(PaintImage image) {
        Class cls = VectorImage.class;
        ImageSource source = image.source;
        // 检查它是否是VectorImage的实例，如果是，返回它，否则返回null
        VectorImage shape = (VectorImage) ((!cls.isInstance(source)) ? null : source);
        // A shape that carries cachedData is replaced by a copy with the cache cleared, so the
        // caller's image keeps its own cache.
        if (shape != null && shape.cachedData != null) {
            VectorImage clone = (VectorImage) shape.copy();
            clone.cachedData = null;
            shape = clone;
        }
        // Only unconverted images of format 6 whose content Validator accepts are rasterized, and
        // the result replaces image at the shape's bounds.
        if (!image.converted && image.getFormat() == 6 && shape != null && Validator.isSupported(shape.getContent())) {
            Rect2 rect = BoundsUtil.toRect(shape.bounds);
            shape = (VectorImage) shape.copy();
            RenderContext renderContext = new RenderContext(null);
            byte[] bytes = TableCell.rasterize(shape, rect, 512.0f, null, renderContext);
            image = new PaintImage(rect.getLocation(), rect.area(), bytes);
        }
        // With svgText enabled, the image renders into a separate in-memory painter instead of
        // going through super.drawImage.
        if (this.context.options.svgText.isEnabled()) {
            long position = image.position;
            long size = image.size;
            BufferedByteSource streamW = new BufferedByteSource(0);
            Painter painter = this.painterState.createFontSource(streamW);
            // 范围
            Extent range = new Extent(Float.intBitsToFloat((int) image.size), Validator.highFloat(image.size));
            VectorImage clipShape = new VectorImage();
            // The begin and push calls are undone in reverse order below, so the group, extent and
            // shape stacks are left balanced.
            painter.beginGroup();
            painter.pushExtent(range);
            painter.output.renderer.pushShape(clipShape);
            image = image.render(painter, transform, viewport.getBounds());
            painter.popShape(clipShape);
            painter.popExtent(range);
            painter.endGroup();
            HtmlRenderer htmlRenderer = (HtmlRenderer) this.output.renderer;
            if (image != null) {
                htmlRenderer.handleImage(image);
                return;
            }
            // The buffer is rewound to 0 before it is read. position and size were captured before
            // image could be replaced by render.
            streamW.seek(0L);
            htmlRenderer.writeSvgBox(streamW, position, size, true);
            return;
        }
        super.drawImage(image);
    }

    /**
     * Does nothing when builder is null; otherwise any earlier table is replaced by a newly filled
     * one.
     */
    public final void initSource() {
        if (this.builder != null) {
            this.source = new FontTable();
            FontTable table = this.source;
            this.builder.fill(table);
        }
    }
}
