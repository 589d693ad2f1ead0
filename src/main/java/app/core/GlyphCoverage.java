package app.core;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Tells whether a font face has glyphs for text, through the platform's fonts.
 */
public final class GlyphCoverage {
    private GlyphCoverage() {
    }

    /** Whether face lacks a glyph for some code point of text; a null face lacks none. */
    public static boolean hasMissing(String text, FontFace face) {
        if (face == null) {
            return false;
        }
        Paint paint = paintFor(face);
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (!Character.isWhitespace(codePoint) && !paint.hasGlyph(new String(Character.toChars(codePoint)))) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /** Whether face has a glyph for the code point. */
    public static boolean covers(FontFace face, int codePoint) {
        return paintFor(face).hasGlyph(new String(Character.toChars(codePoint)));
    }

    /** The code point of text that starts at index. */
    public static int codePointAt(String text, int index) {
        return text.codePointAt(index);
    }

    private static Paint paintFor(FontFace face) {
        int style = Typeface.NORMAL;
        if ("bold".equals(face.weight) || "700".equals(face.weight)) {
            style |= Typeface.BOLD;
        }
        if ("italic".equals(face.style) || "oblique".equals(face.style)) {
            style |= Typeface.ITALIC;
        }
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(face.family, style));
        return paint;
    }
}
