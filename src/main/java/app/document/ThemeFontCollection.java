package app.document;

import java.util.LinkedHashMap;

/**
 * The major or minor fonts of a theme's font scheme: the Latin, East Asian and complex script
 * typefaces and the typefaces of single scripts.
 */
public class ThemeFontCollection {
    public String latin = "";
    public String eastAsian = "";
    public String complexScript = "";
    /** Typefaces by script tag (such as "Jpan" or "Arab"), in the order read. */
    public final LinkedHashMap<String, String> scriptFonts = new LinkedHashMap<>();
}
