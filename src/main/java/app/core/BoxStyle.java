package app.core;

/**
 * The style of a layout box: alignment, indent and fonts, resolved in the style of its context.
 * A style is sealed once it is shared; a sealed style is changed only through a copy
 * (copyOf, ensureWritable, seal).
 */
public class BoxStyle {
    /** The style this one was resolved in, or null. */
    public BoxStyle context;
    /** The alignment of the box, or null to follow the context. */
    public Alignment alignment;
    /** The indent of the box; 0 for none. */
    public int indent;
    /** How the box is displayed (4: not at all). */
    public int display;
    /** How punctuation at the line edges hangs: 1 kept, 2 hanging, 3 by the character class. */
    public int hangMode = 3;
    /** Whether the box's text runs right to left. */
    public boolean rightToLeft;
    /** The layout target version the style was resolved for; 0 for none. */
    public int version;
    /** The font of the box's text, or null to follow the context. */
    public FontRun fontRun;
    /** The font glyphs missing from fontRun are looked up in, or null to use fontRun. */
    public FontRun fallbackRun;
    /** The name of the font the text asks for, or null to follow the context. */
    public String fontName;
    /** The character set of the text's font (a Windows charset number; 0 ANSI). */
    public int charset;
    public boolean sealed;
    /** The styles resolved in this style, by request (see StyleResolver.resolve); null until one is. */
    public java.util.HashMap<java.util.List<Object>, BoxStyle> resolved;

    /** A writable copy of style (a new style in style's context when style is null). */
    public static BoxStyle copyOf(BoxStyle style) {
        BoxStyle copy = new BoxStyle();
        if (style == null) {
            return copy;
        }
        copy.context = style.context;
        copy.alignment = style.alignment;
        copy.indent = style.indent;
        copy.display = style.display;
        copy.hangMode = style.hangMode;
        copy.rightToLeft = style.rightToLeft;
        copy.version = style.version;
        copy.fontRun = style.fontRun;
        copy.fallbackRun = style.fallbackRun;
        copy.fontName = style.fontName;
        copy.charset = style.charset;
        return copy;
    }

    /** Seals style so that it can be shared, and returns it. */
    public static BoxStyle seal(BoxStyle style) {
        style.sealed = true;
        return style;
    }

    /** Fails once the style is sealed. */
    public final void ensureWritable() {
        if (sealed) {
            throw new IllegalStateException("The style is sealed; change a copy of it.");
        }
    }

    public final int getCharset() {
        return charset;
    }

    /** Drops the resolved font faces, so that the text's font is found again from fontName. */
    public final void clearFontFamily() {
        ensureWritable();
        fontRun = null;
        fallbackRun = null;
    }

    /** The font of the box's text: its own, the context's, or the default font. */
    public FontRun getFontRun() {
        if (fontRun != null) {
            return fontRun;
        }
        return context != null ? context.getFontRun() : FontRun.DEFAULT;
    }

    /** The font missing glyphs are looked up in: the fallback font, or the text's own font. */
    public FontRun getFallbackRun() {
        return fallbackRun != null ? fallbackRun : getFontRun();
    }

    /** Whether punctuation may hang at the line edges: a target version is set and the mode is not 1. */
    public boolean allowsHanging() {
        return version > 0 && hangMode != 1;
    }
}
