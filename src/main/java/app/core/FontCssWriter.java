/*
 * Writes the HTML head element: a content-type meta tag, an optional generator meta tag, the
 * title, and a stylesheet built in two parts. The first part has one @font-face rule per used
 * font, with its source as a base64 data URL or a saved resource file. The second part has
 * positioning rules for the prefixed div, span, img, svg and page classes, a print media block,
 * and one rule per class name held in fontFaces. The stylesheet goes inline in a style element, or
 * is saved as files and linked. imageRef caches each image URL in fontCache, so a given image and
 * options pair is converted and saved only once.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FontCssWriter extends SvgWriter implements FontTable {
    public String title;
    /**
     * Cache of image URLs used by imageRef, keyed by the image bytes together with their
     * ImageOptions.
     */
    public ShaderState fontCache = new ShaderState(15);
    public ShaderState fontSources = new ShaderState(15);
    /**
     * Maps each FontFace to a CSS class name; writeDocument turns every entry into a class rule
     * that sets family, style and weight.
     */
    public HashMap<FontFace, String> fontFaces = new HashMap<>();
    /**
     * The same object that is passed to the superclass, kept here with its HtmlOptions type.
     */
    public HtmlOptions options;

    @Override
    public final PageEmitter newEmitter() {
        return new HtmlPageEmitter(this.settings.target, this.output);
    }

    @Override
    public final void writeDocument() {
        String text;
        // The head element opened here stays open until the final endElement at the end of this
        // method.
        this.writer.startElement("head");
        this.writer.startElement("meta");
        this.writer.writeAttribute("http-equiv", "Content-Type");
        this.writer.writeAttribute("content", StringUtils.format("text/html; charset={0}", this.options.encoding.charset.name()));
        this.writer.endElement(false);
        if (PatternUtils.hasText(this.settings.generator)) {
            this.writer.startElement("meta");
            this.writer.writeAttribute("name", "generator");
            String str = this.options.generator;
            this.writer.writeAttribute("content", str);
            this.writer.endElement(false);
        }
        this.writer.startElement("title");
        this.writer.writeText(this.options.title);
        this.writer.endElement(true);
        // With noEmbeddedFonts the font text stays empty, so no style part and no fontFaces.css is
        // produced for it later.
        if (this.options.noEmbeddedFonts) {
            text = "";
        } else {
            CssBuilder baseStyles = new CssBuilder(this.options.prettyPrint, 1);
            FormatBase fontFormat = null;
            // Format 0 selects PrimaryFontFormat and 1 selects AlternateFontFormat; any other
            // value throws before any rule is built.
            int i = this.options.fontFormat;
            if (i == 0) {
                fontFormat = new PrimaryFontFormat();
            } else if (i != 1) {
                throw new IllegalArgumentException(StringUtils.format("Unknown font format: {0}", i));
            } else {
                fontFormat = new AlternateFontFormat();
            }
            for (FontUsage entry : getFonts()) {
                baseStyles.beginRule("@font-face");
                RateState fs = entry.font;
                FontFace rule = createFontFace(fs.familyName, fs.flags);
                baseStyles.property("font-family", rule.family);
                baseStyles.property("font-style", rule.style);
                baseStyles.property("font-weight", rule.weight);
                // The font is encoded once, and the bytes are then either inlined or saved.
                byte[] data = fontFormat.encode(entry);
                // The src value lists local('☺') before the url. With inlineFonts the url is
                // "data:application/<subtype>;base64,<data>"; otherwise the bytes are saved under
                // nameOf(1) plus the format's extension, passing !inlineStyles as the third
                // argument.
                baseStyles.property("src", StringUtils.format("local('☺'), url('{0}') format('{1}')", this.options.inlineFonts ? StringUtils.format("data:application/{0};base64,{1}", fontFormat.mimeSubtype(), PrintUtils.encodeBase64(data)) : saveResource(StringUtils.format("{0}.{1}", nameOf(1), fontFormat.extension()), data, !this.options.inlineStyles), fontFormat.formatName()));
                baseStyles.endRule();
            }
            text = baseStyles.toString();
        }
        // The second builder holds the layout rules that are written whether or not fonts are
        // embedded.
        CssBuilder baseStyles2 = new CssBuilder(this.options.prettyPrint, 1);
        baseStyles2.beginRule("." + divClass());
        baseStyles2.property("position", "absolute");
        baseStyles2.endRule();
        baseStyles2.beginRule("." + StringUtils.format("{0}span", this.options.classPrefix));
        baseStyles2.property("position", "absolute");
        baseStyles2.property("white-space", "pre");
        baseStyles2.property("color", "#000000");
        baseStyles2.property("font-size", "12pt");
        // Kerning is switched off only when fonts are not embedded.
        if (this.options.noEmbeddedFonts) {
            baseStyles2.property("font-kerning", "none");
        }
        baseStyles2.endRule();
        baseStyles2.beginRule("." + StringUtils.format("{0}img", this.options.classPrefix));
        baseStyles2.property("position", "absolute");
        baseStyles2.endRule();
        baseStyles2.beginRule("." + StringUtils.format("{0}svg", this.options.classPrefix));
        baseStyles2.property("position", "absolute");
        baseStyles2.endRule();
        baseStyles2.beginRule("." + pageClass());
        baseStyles2.property("position", "relative");
        if (this.settings.showPageBorders) {
            baseStyles2.property("border", "solid 1pt black");
        }
        String margin = NumberText.format(this.options.pageMargin, 2) + "pt";
        String pageLayout = "";
        // CSS margin order is top, right, bottom, left. With a margin of "10pt", alignment 0 gives
        // "10pt auto 10pt 10pt" (only for a non-zero margin), 1 gives "10pt auto 10pt auto" and 2
        // gives "10pt 10pt 10pt auto". Any other alignment leaves the string empty, so no margin
        // property is written.
        switch (this.options.pageAlignment) {
            case 0:
                if (!RateMath.isZero(this.options.pageMargin)) {
                    pageLayout = StringUtils.format("{0} auto {0} {0}", margin);
                    break;
                }
                break;
            case 1:
                pageLayout = StringUtils.format("{0} auto {0} auto", margin);
                break;
            case 2:
                pageLayout = StringUtils.format("{0} {0} {0} auto", margin);
                break;
        }
        if (!StringUtils.areEqual(pageLayout, "")) {
            baseStyles2.property("margin", pageLayout);
        }
        baseStyles2.property("overflow", "hidden");
        baseStyles2.endRule();
        // The @media print header is appended straight to the builder's output, which is cast to
        // StringBuilder, because it is not a normal rule.
        baseStyles2.indent();
        ((StringBuilder) baseStyles2.out).append("@media ");
        ((StringBuilder) baseStyles2.out).append("print");
        if (!StringUtils.areEqual("", "")) {
            ((StringBuilder) baseStyles2.out).append(' ');
            ((StringBuilder) baseStyles2.out).append("");
        }
        ((StringBuilder) baseStyles2.out).append(" {");
        // Inside the print block, body and page lose their margin and padding, and every page ends
        // with a page break.
        baseStyles2.increaseIndent();
        baseStyles2.beginRule("body");
        baseStyles2.lengthProperty("margin", 0, "pt");
        baseStyles2.lengthProperty("padding", 0, "pt");
        baseStyles2.endRule();
        baseStyles2.beginRule("." + pageClass());
        baseStyles2.property("page-break-after", "always");
        baseStyles2.lengthProperty("margin", 0, "pt");
        baseStyles2.lengthProperty("padding", 0, "pt");
        baseStyles2.endRule();
        baseStyles2.decreaseIndent();
        baseStyles2.indent();
        ((StringBuilder) baseStyles2.out).append("}");
        // The fontFaces map is turned around so that each rule is keyed by its class name.
        MutableAttributes fontFamilies = new ListSet<>(true);
        for (Map.Entry<FontFace, String> e : this.fontFaces.entrySet()) {
            fontFamilies.put(e.getValue(), e.getKey());
        }
        Iterator it2 = fontFamilies.iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            String className = (String) entry.getKey();
            FontFace face = (FontFace) entry.getValue();
            baseStyles2.beginRule("." + className);
            baseStyles2.property("font-family", face.family);
            baseStyles2.property("font-style", face.style);
            baseStyles2.property("font-weight", face.weight);
            baseStyles2.endRule();
        }
        String baseCss = baseStyles2.toString();
        // When styles are inline, the font rules come first in the same style element, with a
        // single space after them when not pretty-printing.
        if (this.options.inlineStyles) {
            this.writer.startElement("style");
            this.writer.writeAttribute("type", "text/css");
            if (PatternUtils.hasText(text)) {
                this.writer.writeMarkup(text, true);
                if (!this.options.prettyPrint) {
                    this.writer.writeMarkup(" ", false);
                }
            }
            this.writer.writeMarkup(baseCss, true);
            this.writer.endElement(false);
        } else {
            // Otherwise the font rules go to their own fontFaces.css when separateFontFaces is
            // set, or are put before the base CSS with CRLF or a space between. styles.css is
            // always saved and linked, so its link comes after the fontFaces link.
            if (PatternUtils.hasText(text)) {
                if (this.options.separateFontFaces) {
                    writeLink(saveResource("fontFaces.css", Encoding.getInstance().getBytes(wrapWithComment(text)), false));
                } else {
                    baseCss = android.support.v4.media.TripleConcat.a(text, this.options.prettyPrint ? "\r\n" : " ", baseCss);
                }
            }
            writeLink(saveResource("styles.css", Encoding.getInstance().getBytes(wrapWithComment(baseCss)), false));
        }
        this.writer.endElement(false);
    }

    /**
     * A cached URL counts only if it has text. On a miss the image is converted, and its format is
     * detected from the converted bytes. That format gives the MIME type of a data URL when
     * embedImages is set; otherwise it gives the extension of a file saved under nameOf(0). The
     * result is cached under the same key before it is returned.
     */
    @Override
    public final String imageRef(byte[] font, ImageOptions id) {
        ShaderState shaderState = this.fontCache;
        String url = (String) ((TableDirectory) shaderState.table).get(shaderState.keyOf(font, id));
        if (!PatternUtils.hasText(url)) {
            byte[] fontData = getImageEncoder().convert(font, id);
            if (this.settings.embedImages) {
                url = StringUtils.format("data:{0};base64,{1}", ImageFormats.mimeType(ImageFormat.detectFormat(fontData)), PrintUtils.encodeBase64(fontData));
            } else {
                url = saveResource(StringUtils.format("{0}.{1}", nameOf(0), ImageFormats.extension(ImageFormat.detectFormat(fontData))), fontData, false);
            }
            ShaderState cache = this.fontCache;
            ((TableDirectory) cache.table).put(cache.keyOf(font, id), url);
        }
        return url;
    }

    /**
     * Sets up a ParagraphPainter for HTML output that is not standalone and copies the text mode
     * and rendering from the settings. It is wrapped, together with the source and this writer, in
     * a LayoutRunner.
     */
    public final LayoutRunner createFontSource(ByteSource fontSrc) {
        ParagraphPainter htmlText = new ParagraphPainter(this.options.textSettings);
        htmlText.textMode = this.settings.textMode;
        htmlText.htmlOutput = true;
        htmlText.standalone = false;
        htmlText.textRendering = this.options.textRendering;
        return new LayoutRunner(fontSrc, htmlText, this, new DefaultOptions(false));
    }

    /**
     * Uses the font's family name directly as its id.
     */
    @Override
    public final String glyphId(RateState fontId) {
        return fontId.familyName;
    }

    /**
     * For a class prefix of "x" this gives "xpage"; divClass below gives "xdiv" in the same way.
     */
    public final String pageClass() {
        return StringUtils.format("{0}page", this.options.classPrefix);
    }

    public final String divClass() {
        return StringUtils.format("{0}div", this.options.classPrefix);
    }

    public final String wrapWithComment(String css) {
        if (!PatternUtils.hasText(this.options.generator)) {
            return css;
        }
        return android.support.v4.media.TripleConcat.a(android.support.v4.media.BuilderConcat.a(new StringBuilder("/* Generated by "), this.options.generator, " */"), this.options.prettyPrint ? "\r\n" : " ", css);
    }

    public final void writeLink(String href) {
        this.writer.startElement("link");
        this.writer.writeAttribute("rel", "stylesheet");
        this.writer.writeAttribute("type", "text/css");
        this.writer.writeAttribute("href", href);
        this.writer.writeAttribute("media", "all");
        this.writer.endElement(false);
    }

    public FontCssWriter(IndentingXmlWriter baseWriter, HtmlOptions options) {
        super(baseWriter, options, 8);
        this.options = options;
    }

    /**
     * The family is put in single quotes, so Arial becomes 'Arial'. Style and weight both come
     * from the one int argument, through ByteUtil.
     */
    public static FontFace createFontFace(String family, int weight) {
        String family2 = android.support.v4.media.TripleConcat.a("'", family, "'");
        String style = ByteUtil.fontStyle(weight);
        String weightStr = ByteUtil.fontWeight(weight);
        return new FontFace(family2, style, weightStr);
    }
}
