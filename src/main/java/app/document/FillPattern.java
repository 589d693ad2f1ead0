package app.document;

/**
 * A pattern fill: a preset hatch pattern drawn in a foreground color over a background color
 * (colors as ARGB).
 */
public final class FillPattern {
    public int preset;
    public int foreground;
    public int background;

    public FillPattern(int preset, int foreground, int background) {
        this.preset = preset;
        this.foreground = foreground;
        this.background = background;
    }

    public FillPattern copy() {
        return new FillPattern(preset, foreground, background);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FillPattern)) {
            return false;
        }
        FillPattern other = (FillPattern) o;
        return other.preset == preset && other.foreground == foreground && other.background == background;
    }

    @Override
    public int hashCode() {
        return (preset * 31 + foreground) * 31 + background;
    }
}
