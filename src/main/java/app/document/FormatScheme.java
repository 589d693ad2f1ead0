package app.document;

/**
 * The numbering and font scheme of a container's paragraphs; containers without numbering have
 * none. The font scheme names the theme's major (heading) and minor (body) font for each script:
 * 0 Latin, 1 East Asian, 2 complex script.
 */
public class FormatScheme {
    public final String[] majorFonts = new String[3];
    public final String[] minorFonts = new String[3];

    /**
     * The font of a theme font reference: kind 1 major, 2 minor; null when the scheme names none.
     */
    public String getThemeFontName(int kind, int script) {
        if (script < 0 || script > 2) {
            return null;
        }
        if (kind == 1) {
            return majorFonts[script];
        }
        return kind == 2 ? minorFonts[script] : null;
    }
}
