package app.document;

/**
 * Resolves a theme font reference (major or minor font, for a script) to a font family, from
 * the document's scheme or, without one, from the default theme (Calibri Light and Calibri for
 * Latin text).
 */
public final class ThemeFonts {
    private ThemeFonts() {
    }

    public static String resolve(FontThemeRef ref, FormatScheme scheme) {
        if (ref == null || ref.kind == 0) {
            return "";
        }
        if (scheme != null) {
            String name = scheme.getThemeFontName(ref.kind, ref.script);
            if (name != null) {
                return name;
            }
        }
        if (ref.script != 0) {
            return "";
        }
        return ref.kind == 1 ? "Calibri Light" : "Calibri";
    }
}
