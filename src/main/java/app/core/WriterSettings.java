package app.core;

import app.document.WarningCallback;

/**
 * The settings an SvgWriter writes by, shared by the SVG settings (ParagraphPainter) and the HTML
 * ones (HtmlOptions).
 */
public class WriterSettings {
    /**
     * How text is written: 0 as text in an embedded SVG font, 2 as glyph outlines drawn one by
     * one, other values as plain text in the fonts named.
     */
    public int textMode;
    /** Whether images are written into the document as data URIs instead of files of their own. */
    public boolean embedImages;
    /** Whether each page gets a border. */
    public boolean showPageBorders;
    /** The name written as the document's generator; none when empty. */
    public String generator;
    /** The folder, below the document's folder, resource files are saved in; none for beside it. */
    public String resourcesFolder;
    /** The name of page files, without number and extension. */
    public String target;
    /** The options pages are rendered with. */
    public RenderOptions options = new RenderOptions(null);
    /** Receives the warnings; may be null. */
    public WarningCallback warningCallback;
    /** The format (an ImageFormat code: 5 JPEG, 6 PNG, 9 WebP) pictures drawn as bitmaps are saved in. */
    public int imageFormat = 6;
}
