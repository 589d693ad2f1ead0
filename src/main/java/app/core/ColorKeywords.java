package app.core;

/**
 * The color keywords that name system colors: position 0 is the window text color and position
 * 1 the window background (matched after StringUtils.normalize).
 */
public final class ColorKeywords {
    public static final PatternList keywords = new PatternList("windowtext", "window");

    private ColorKeywords() {
    }
}
