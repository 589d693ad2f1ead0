package app.document;

import java.util.ArrayList;

/**
 * The numbering and font scheme of a container's paragraphs; containers without numbering have
 * none. The font scheme names the theme's major (heading) and minor (body) font for each script:
 * 0 Latin, 1 East Asian, 2 complex script. A theme's format scheme (a:fmtScheme) also keeps its
 * name and its fill, line, effect and background fill style lists.
 */
public class FormatScheme {
    public String name;
    public final ArrayList<Fill> fillStyles = new ArrayList<>();
    public final ArrayList<LineFormat> lineStyles = new ArrayList<>();
    public final ArrayList<EffectStyle> effectStyles = new ArrayList<>();
    public final ArrayList<Fill> backgroundFillStyles = new ArrayList<>();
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

    public Fill getFillStyle(int index) {
        return fillStyles.get(index);
    }

    public LineFormat getLineStyle(int index) {
        return lineStyles.get(index);
    }

    public EffectStyle getEffectStyle(int index) {
        return effectStyles.get(index);
    }

    public Fill getBackgroundFillStyle(int index) {
        return backgroundFillStyles.get(index);
    }
}
