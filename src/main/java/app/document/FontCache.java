package app.document;

import app.core.FontFace;
import app.core.FontInfo;
import app.core.FontLayout;
import app.core.GlyphCoverage;
import java.util.HashMap;

/**
 * The font layouts a document measures text with, by font name, size and style: each font is
 * found through the document window's font resolution (substitutes included) once.
 */
public final class FontCache {
    private final FontResolver resolver;
    private final HashMap<String, FontLayout> layouts = new HashMap<>();

    public FontCache(HostWindow window) {
        this.resolver = new FontResolver(window);
    }

    /**
     * A face of another family this cache has fonts of that has a glyph for the code point, or
     * null. With sameStyle the face keeps face's style and weight, otherwise it is regular.
     */
    public FontFace findFallback(FontFace face, int codePoint, boolean sameStyle) {
        java.util.LinkedHashSet<String> families = new java.util.LinkedHashSet<>();
        synchronized (layouts) {
            for (String key : layouts.keySet()) {
                families.add(key.substring(0, key.indexOf('\u0000')));
            }
        }
        for (String family : families) {
            if (family.equals(face.family)) {
                continue;
            }
            FontFace candidate = sameStyle ? new FontFace(family, face.style, face.weight)
                    : new FontFace(family, "normal", "normal");
            if (GlyphCoverage.covers(candidate, codePoint)) {
                return candidate;
            }
        }
        return null;
    }

    /** The named font with the style bits (1 italic, 2 bold), resolved for writing text in it. */
    public ResolvedFont resolve(String name, int style) {
        return new ResolvedFont(name, resolver.getFont(name, style));
    }

    /**
     * The layout of the named font at size points with the style bits (1 italic, 2 bold), made
     * on first use.
     */
    public FontLayout getFontMetrics(String name, float size, int style) {
        String key = name + '\u0000' + size + '\u0000' + style;
        synchronized (layouts) {
            FontLayout layout = layouts.get(key);
            if (layout == null) {
                FontInfo face = resolver.getFont(name, style);
                layout = new FontLayout(size, style, face, false, true, false);
                layouts.put(key, layout);
            }
            return layout;
        }
    }
}
