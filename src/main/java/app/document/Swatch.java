package app.document;

/**
 * The theme colours a row of chart styles draws its chart elements in: indices into the theme
 * (as in PaletteTables.themeColors), the outline colour first, then the background.
 */
public final class Swatch {
    public final int[] indices;

    public Swatch(int... indices) {
        this.indices = indices;
    }
}
