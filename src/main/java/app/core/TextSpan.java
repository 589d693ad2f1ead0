package app.core;

import java.util.ArrayList;

/**
 * 表示具有相同文本运行属性的文本运行。
 */
public final class TextSpan implements TextChunkSource, InlineItem {

    /**
     * 文本。
     */
    public String name;

    /**
     * 运行字体。
     */
    public FontLayout font;

    /**
     * 绘画属性。
     */
    public PaintProperties paint;

    /**
     * 计算的文本运行布局。
     */
    public RunLayout layout;

    /**
     * 字形。
     */
    public GlyphBuffer glyphs;

    /**
     * 形状是否可见。
     */
    public boolean visible;

    /**
     * 构造文本运行。
     * @param text 字符串
     * @param sourceFont 字体
     * @param paint 绘制属性
     * @param layout 布局
     * @param visible 是否可见
     */
    public TextSpan(String text, FontLayout sourceFont, PaintProperties paint, RunLayout layout, boolean visible) {
        this.name = text;
        this.font = sourceFont;
        this.paint = paint;
        this.layout = layout;
        this.visible = visible;
        // font must be non-null here, because the glyph buffer is sized from its glyphCount.
        this.glyphs = new GlyphBuffer(this.font.glyphCount, 1);
    }

    /**
     * 获取此对象的人类可读文本。
     *
     * @return 文本
     */
    @Override
    public String getText() {
        return this.name;
    }

    /**
     * 返回只包含自身的列表。
     *
     * @return 文本范围列表
     */
    @Override
    public ArrayList<TextChunk> toChunks() {
        // The list holds this span itself, not a copy, so later changes to the span show through
        // it.
        ArrayList chunks = new ArrayList(1);
        chunks.add(this);
        return chunks;
    }

    /**
     * 获取文本段的宽度。
     *
     * @return 宽度
     */
    public double computeWidth() {

        // Width comes from font size and layout scale, not from the text. For example, size 12 at
        // scale 0.5 gives 6.
        return (double) (this.font.size * this.layout.scale);
    }

    /**
     * 作为文本范围处理。
     *
     * @return 结果对象
     */
    @Override
    public TextSpan asTextRun() {
        // Both views return this same instance.
        return this;
    }

    /**
     * 作为内联块处理。
     *
     * @return 生成的框
     */
    @Override
    public TextSpan asBox() {
        return this;
    }
}
