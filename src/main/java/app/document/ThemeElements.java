package app.document;

/**
 * The theme elements of a theme: its color scheme and its format scheme.
 */
public class ThemeElements {
    public ColorScheme colorScheme = new ColorScheme();
    public FormatScheme formatScheme = new FormatScheme();
}
