package app.core;

/**
 * The settings of fixed-layout HTML output: page layout, the CSS written and how fonts are
 * embedded.
 */
public class HtmlOptions extends WriterSettings {
    /** The encoding of the page, named in its meta element. */
    public Encoding encoding = Encoding.getInstance();
    public String title;
    /** Whether the fonts stay out of the page (no @font-face rules). */
    public boolean noEmbeddedFonts;
    /** Whether the CSS and markup are indented. */
    public boolean prettyPrint;
    /** The format fonts are embedded in: 0 PrimaryFontFormat, 1 AlternateFontFormat. */
    public int fontFormat;
    /** Whether fonts are written into the CSS as data URIs instead of files of their own. */
    public boolean inlineFonts;
    /** Whether the CSS is written into the page instead of linked files. */
    public boolean inlineStyles;
    /** Whether linked @font-face rules get a file of their own (fontFaces.css). */
    public boolean separateFontFaces;
    /** Prefix of the CSS class names. */
    public String classPrefix = "";
    /** The margin around pages, in points. */
    public float pageMargin;
    /** How pages are aligned: 0 left, 1 center, 2 right. */
    public int pageAlignment;
    /** The fonts text in embedded SVG is drawn in. */
    public FontLookup textSettings;
    /** The text-rendering value of embedded SVG; none when empty. */
    public String textRendering;
    /** Whether pictures are written into the page as SVG markup instead of .svg files it refers to. */
    public boolean inlineSvg;
    /** Whether images are drawn as SVG pictures of their own instead of img elements. */
    public boolean svgText;
}
