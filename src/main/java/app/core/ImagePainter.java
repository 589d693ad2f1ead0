/*
 * Paints document content as HTML output, with special handling for images. The public constructor
 * builds an IndentingXmlWriter over the sink, using the settings' encoding with a
 * CharacterEscaper, and wraps it in a single FontCssWriter. That writer goes to the base painter
 * both directly and through a CssWriterAdapter. initSource fills a TitleTable from the builder,
 * after which applyState sets the writer's title from each state change's font id; drawImage may
 * rasterize an image's shape, or render it through a fresh painter into a memory buffer and emit
 * that as an SVG box.
 */
package app.core;

/**
 * 图像绘制类
 */
public final class ImagePainter extends Painter {
    /**
     * 字体源
     */
    public TitleTable source;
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
    public ImagePainter(ByteSink buffer, HtmlOptions settings) {
        // The whole writer chain is built (createWriter) before super because both super
        // arguments wrap the same FontCssWriter, and painterState keeps a typed reference to that
        // one instance.
        this(createWriter(buffer, settings));
    }

    private ImagePainter(FontCssWriter fontCSS) {
        super(fontCSS, new CssWriterAdapter(fontCSS));
        this.painterState = fontCSS;
    }

    private static FontCssWriter createWriter(ByteSink buffer, HtmlOptions settings) {
        Encoding encoding = settings.encoding.createEncoding();
        encoding.escaper = new CharacterEscaper();
        IndentingXmlWriter ixmlWriter = new IndentingXmlWriter(buffer, encoding, settings.prettyPrint);
        FontCssWriter fontCSS = new FontCssWriter(ixmlWriter, settings);
        return fontCSS;
    }

    /**
     * 应用状态
     * @param localization 状态
     */
    @Override
    public final void applyState(StateChange localization) {
        // Until initSource has run with a builder set, source is null and state changes leave the
        // title untouched.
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
    public final void drawImage(ImageElement image) {
        Class cls = EffectChain.class;
        Object source = image.source;
        // 检查它是否是EffectChain的实例，如果是，返回它，否则返回null
        EffectChain shape = (EffectChain) ((!cls.isInstance(source)) ? null : source);
        // A shape carrying cached data is swapped for a copy with its cache cleared, so the
        // image's own shape keeps its cache.
        if (shape != null && shape.cachedData != null) {
            EffectChain clone = (EffectChain) shape.copy();
            clone.cachedData = null;
            shape = clone;
        }
        // An unconverted format 6 image, whose shape content Validator accepts, is rasterized over
        // the shape's bounds and replaced by a new image holding the raster bytes at the bounds'
        // location and area.
        if (!image.converted && image.getFormat() == 6 && shape != null && Validator.isSupported(shape.getContent())) {
            FloatRect rect = FloatRect.fromRect(shape.bounds);
            shape = (EffectChain) shape.copy();
            RenderOptions renderContext = new RenderOptions(null);
            byte[] bytes = ByteUtil.rasterize(shape, rect, 512.0f, null, renderContext);
            image = new ImageElement(rect.getLocation(), rect.area(), bytes);
        }
        if (this.painterState.options.svgText) {
            // Position and size are read before rendering because render reassigns image, and the
            // SVG box written below must use the original values.
            long position = image.position;
            long size = image.size;
            BufferedByteSource streamW = new BufferedByteSource(0);
            Painter painter = this.painterState.createFontSource(streamW);
            // 范围
            PageInfo range = new PageInfo(Float.intBitsToFloat((int) image.size), Validator.highFloat(image.size));
            EffectChain clipShape = new EffectChain();
            // The begin and push calls are undone in reverse order below, so the document, extent and
            // state stacks are left balanced.
            painter.beginDocument();
            painter.pushExtent(range);
            painter.output.renderer.pushState(clipShape, false);
            image = image.render(painter, transform, viewport.getBounds());
            painter.output.renderer.popState(clipShape);
            painter.popExtent(range);
            painter.endDocument();
            HtmlRenderer htmlRenderer = (HtmlRenderer) this.output.renderer;
            if (image != null) {
                htmlRenderer.drawImage(image);
                return;
            }
            // When rendering yields no image, the buffered output is rewound to its start and
            // written as an SVG box; a rendered image is drawn directly instead.
            streamW.seek(0L);
            htmlRenderer.writeSvgBox(streamW, position, size, true);
            return;
        }
        super.drawImage(image);
    }

    /**
     * Without a builder, source stays as it was, and applyState does nothing while source is null.
     */
    public final void initSource() {
        if (this.builder != null) {
            this.source = new TitleTable();
            TitleTable table = this.source;
            this.builder.fill(table);
        }
    }
}
