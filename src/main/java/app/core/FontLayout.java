/*
 * Wraps one font (a RateState) at a given point size and style, answering questions about
 * advances, ascent, descent and line metrics. A text engine is created lazily on first use, as a
 * HostWindow or an AttributeValue, and is always read back through a cast to TextBox, so both
 * classes must be TextBox subtypes. Pixel values are cached in int fields, where -1 means "not yet
 * computed". scale multiplies the engine's box values and the size and clears those caches.
 * measureWidth and layoutGlyphs walk a string code point by code point, adding up advances or
 * producing one glyph placement per code point.
 */
package app.core;

import app.document.CodePointWeights;
import app.document.GlyphPlacement;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FontLayout {
    public TextEngine engine;
    public boolean fractionalMetrics;
    public boolean kerningEnabled;
    public Origin origin;
    public boolean simpleEngine;
    public float size;
    public int styleFlags;
    public RateState trueTypeFont;
    public float lineGap;
    public float spaceWidth;
    /** The number of glyphs the font's glyph table holds. */
    public int glyphCount;
    /**
     * All four -1 fields are lazy caches. A metric that truly computes to -1 is recomputed on
     * every call instead of being cached.
     */
    public int ascentPixels = -1;
    public int descentPixels = -1;
    public int topPixels = -1;
    public int totalHeight = -1;

    /**
     * Uses the defaults of no simple engine, fractional metrics on and kerning off.
     */
    public FontLayout(float sizeConstraint, int styleFlags, RateState rateStateNullable) {
        this(sizeConstraint, styleFlags, rateStateNullable, false, true, false);
    }

    public FontLayout(
            float sizeConstraint,
            int styleFlags,
            RateState rateStateNullable,
            boolean simpleEngine,
            boolean fractionalMetrics,
            boolean kerningEnabled
    ) {
        // A null font fails at once with a NullPointerException whose message is "trueTypeFont".
        Objects.requireNonNull(rateStateNullable, "trueTypeFont");
        this.trueTypeFont = rateStateNullable;
        this.size = sizeConstraint;
        this.styleFlags = styleFlags;
        this.simpleEngine = simpleEngine;
        this.fractionalMetrics = fractionalMetrics;
        this.kerningEnabled = kerningEnabled;
        Object glyphTable = rateStateNullable.glyphs != null ? rateStateNullable.glyphs.glyphTable : null;
        // glyphCount stays 0 when the font has no glyphs object or its glyph table is not a
        // GlyphMap.
        this.glyphCount = glyphTable instanceof GlyphMap ? ((GlyphMap) glyphTable).size : 0;
        // Both derived values below use the font's own sizeConstraint, not the sizeConstraint
        // argument stored in size.
        float fontSize = rateStateNullable.sizeConstraint;
        // For example, a font size of 12 with 2048 units per em gives lineGap 24/2048, about
        // 0.0117.
        lineGap = (fontSize * 2F) / trueTypeFont.unitsPerEm;
        RateState state = rateStateNullable;
        // The advance of code point 32 (space) is used. If the font has no glyph for it, its
        // fallback glyph is used instead. For example, a font size of 12 and an advance of 500
        // give spaceWidth 6/500 = 0.012.
        GlyphInfo glyphInfo = state.glyphSource.findGlyph(32);
        if (glyphInfo == null) {
            glyphInfo = (GlyphInfo) state.glyphSource.fallbackGlyph;
        }
        GlyphInfo info = glyphInfo;
        spaceWidth = ((fontSize / 2F) / info.advance);
    }

    /** A layout for a face found among the font sources; the face is read from its source once. */
    public FontLayout(
            float sizeConstraint,
            int styleFlags,
            FontInfo face,
            boolean simpleEngine,
            boolean fractionalMetrics,
            boolean kerningEnabled
    ) {
        this(sizeConstraint, styleFlags, face.load(), simpleEngine, fractionalMetrics, kerningEnabled);
    }

    /**
     * The advance is the engine's glyph advance plus size times the engine's fontScale. For
     * example, size 10, fontScale 0.1 and glyph advance 5 give 1 + 5 = 6.
     */
    public final float getAdvance(int input) {
        TextEngine engine = getEngine();
        float size = this.size;
        TextBox textBox = (TextBox) engine;
        float glyphAdvance = textBox.getGlyphAdvance(input, size);
        return size * textBox.fontScale + glyphAdvance;
    }

    /**
     * The engine is built once, with the size and synthetic-italic state at that moment. Later
     * calls to scale adjust the existing engine's box values instead of rebuilding it.
     */
    public final TextEngine getEngine() {
        if (engine == null) {
            RateState font = this.trueTypeFont;
            float size = this.size;
            float fontSize = size;
            boolean italic = needsSyntheticItalic();
            boolean fractional = this.fractionalMetrics;
            if (this.simpleEngine) {
                this.engine = new HostWindow(font, fontSize, italic, fractional);
            } else {
                boolean kerning = this.kerningEnabled;
                this.engine = new AttributeValue(font, fontSize, italic, fractional, kerning);
            }
        }
        return this.engine;
    }

    public final float toPixels(int value) {
        return trueTypeFont.scaleUnits(value, size);
    }

    public final int getAdvancePixels(int value) {
        return PrintUtils.toThousandthsScaled(getAdvance(value));
    }

    public final int getDescentPixels() {
        if (descentPixels == -1) {
            descentPixels = PrintUtils.toThousandthsScaled(getDescent());
        }
        return descentPixels;
    }

    public final int getAscentPixels() {
        if (ascentPixels == -1) {
            ascentPixels = PrintUtils.toThousandthsScaled(getAscent());
        }
        return ascentPixels;
    }

    /**
     * The vertical layout uses descent and the negated ascent in pixels, plus size/20 as a third
     * value. The horizontal layout uses the negated ascent and the descent. The result is cached,
     * and scale does not clear this cache.
     */
    public final Origin getOrigin() {
        if (origin == null) {
            Origin origin = trueTypeFont.verticalOrigin
                    ? new Origin(getDescent(), -toPixels(trueTypeFont.ascentUnits), size / 20F)
                    : new Origin(-toPixels(trueTypeFont.ascentUnits), toPixels(trueTypeFont.descentUnits));
            this.origin = origin;
        }
        return origin;
    }

    public final float getTop() {
        return ((TextBox) getEngine()).right;
    }

    /**
     * Cached like the ascent and descent pixels, and cleared by scale.
     */
    public final int getTopPixels() {
        if (topPixels == -1) {
            int topPixels = PrintUtils.toThousandthsScaled(getTop());
            this.topPixels = topPixels;
        }
        return topPixels;
    }

    public final float getLineHeight() {
        float height = getAscent();
        return height + getDescent();
    }

    public final float getAscent() {
        return ((TextBox) getEngine()).left;
    }

    public final float getDescent() {
        return ((TextBox) getEngine()).center;
    }

    /**
     * Leading is the engine's top value minus ascent plus descent, so it is negative when that sum
     * exceeds the top value.
     */
    public final float getLeading() {
        return getTop() - getLineHeight();
    }

    // Packs the string width and the line height into one long.
    public final long getPackedStringSize(String value) {
        return Validator.pack(measureWidth(value), getLineHeight());
    }

    public final int getStringWidthPixels(String value) {
        return PrintUtils.toThousandthsScaled(measureWidth(value));
    }

    /**
     * The iterator belongs to the engine and is reused by every call, so its text and both
     * positions are reset before each walk. A null string is measured as the empty string and
     * gives 0.
     */
    public final float measureWidth(String str) {
        TextEngine engine = getEngine();
        float size = this.size;
        TextBox payload = (TextBox) engine;
        CodePointIterator iterator = payload.content;
        String text = "";
        String string = str;
        if (string == null) {
            string = "";
        } else {
            text = string;
        }
        iterator.text = text;
        iterator.pos = 0;
        iterator.prevPos = 0;
        float result = 0F;
        while (iterator.hasNext()) {
            float glyphAdvance = payload.getGlyphAdvance(iterator.next(), size);
            // The running width is replaced by whatever GlyphAdvance.a returns for the engine's
            // fontScale, the size, this glyph's advance and the width so far.
            result = androidx.appcompat.graphics.drawable.GlyphAdvance.a(payload.fontScale, size, glyphAdvance, result);
        }
        return result;
    }

    /** The width of a string in points; the same as measureWidth. */
    public final float measureText(String str) {
        return measureWidth(str);
    }

    /**
     * Derived from the two cached pixel values, not from getLineHeight.
     */
    public final int getTotalHeight() {
        if (totalHeight == -1) {
            totalHeight = getAscentPixels() + getDescentPixels();
        }
        return totalHeight;
    }

    public final int getCenterX() {
        return PrintUtils.toThousandthsScaled(toPixels(trueTypeFont.unitsPerEm / 2));
    }

    /**
     * Each loop pass takes one char, or two when a high surrogate is directly followed by a low
     * surrogate. A lone surrogate is laid out as its own code. The loop returns once the string is
     * used up, so an empty string gives an empty array.
     */
    public final CodePointWeights[] layoutGlyphs(String input,
                                                 float spacing) {
        List<CodePointWeights> glyphs = new ArrayList<>(input.length());
        int codePoint = 0;
        int offset = 0;
        char charAt;
        boolean canSurrogate;
        do {
            if (offset < input.length()) {
                charAt = input.charAt(offset++);
                codePoint = charAt;
                canSurrogate = true;
                // A high surrogate followed by a low surrogate forms one code point.
                if (CharUtils.isHighSurrogate(charAt) && offset < input.length()
                        && CharUtils.isLowSurrogate(input.charAt(offset))) {
                    codePoint = CharUtils.toCodePoint(charAt, input.charAt(offset));
                    offset++;
                }
            } else {
                canSurrogate = false;
            }
            if (!canSurrogate) {
                return glyphs.toArray(new CodePointWeights[0]);
            }
            if (offset == 0) {
                break;
            }
            Object obj = Integer.valueOf(codePoint);
            int place = ((Number) obj).intValue();
            float advance = getAdvance(place);
            // The placement stores the advance plus the extra spacing, converted to font units and
            // cast to short. For example, size 10, 1000 units per em, advance 6 and spacing 1 give
            // 700. Values beyond the short range wrap under the cast.
            float position = advance + spacing;
            RateState font = trueTypeFont;
            GlyphInfo info = font.glyphSource.getGlyph(((Number) obj).intValue());
            GlyphPlacement placement = new GlyphPlacement(info.glyphIndex,
                (short) toFontUnits(position),
                ((short) 0), ((short) 0));
            glyphs.add(new CodePointWeights(new int[]{((Number) obj).intValue()}, new GlyphPlacement[]{placement}));
        } while (true);
        throw new IllegalStateException("Enumerator has not been started.");
    }

    /**
     * Converts a size-relative length back to font units, using the current size. With 1000 units
     * per em at size 10, a length of 7 becomes 700 before NumberUtils.toInt.
     */
    public final int toFontUnits(float size) {
        return NumberUtils.toInt(trueTypeFont.unitsPerEm / this.size * size);
    }

    /**
     * Bold is synthesized only when style bit 2 is requested and the font's own flags lack bit 2.
     * For example, styleFlags 3 with font flags 1 needs synthetic bold but not synthetic italic.
     */
    public final boolean needsSyntheticBold() {
        boolean styleMatch = (styleFlags & 2) != 0;
        return styleMatch && ((trueTypeFont.flags & 2) == 0);
    }

    public final boolean needsSyntheticItalic() {
        boolean styleMatch = (styleFlags & 1) != 0;
        return styleMatch && ((trueTypeFont.flags & 1) == 0);
    }

    /**
     * getEngine runs first, so an engine not yet built is created at the old size and then scaled
     * with the others. This keeps the engine and size consistent. The four pixel caches are
     * cleared afterwards, but the cached origin and the engine's italic setting are kept.
     */
    public final void scale(float size) {
        TextEngine engine = getEngine();
        TextBox textBox = (TextBox) engine;
        textBox.left *= size;
        TextBox textBox2 = (TextBox) engine;
        textBox2.leftInset *= size;
        TextBox textBox3 = (TextBox) engine;
        textBox3.center *= size;
        TextBox textBox4 = (TextBox) engine;
        textBox4.rightInset *= size;
        TextBox textBox5 = (TextBox) engine;
        textBox5.right *= size;
        float v = this.size * size;
        this.size = v;
        topPixels = -1;
        totalHeight = -1;
        ascentPixels = -1;
        descentPixels = -1;
    }
}
