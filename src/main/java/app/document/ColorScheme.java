package app.document;

/**
 * The color scheme of a theme: a name and one color per scheme slot (ThemeColors.nameOf gives the
 * slot names: 0 dk1, 1 lt1, 2 dk2, 3 lt2, 4 to 9 accents, 10 hlink, 11 folHlink).
 */
public class ColorScheme {
    public String name;
    /** The colors by slot; an unset slot is null. */
    public final Style[] colors = new Style[16];

    /** The color of the slot, or null when the scheme does not set it. */
    public Style getColor(int index) {
        return colors[index];
    }
}
