package app.document;

/**
 * The languages (locale ids) the theme fonts are chosen for: Latin, East Asian and complex
 * script text.
 */
public final class ThemeFontLang {
    public int latin;
    public int eastAsia;
    public int bidi;
}
