package app.document;

import app.core.Alignment;

/**
 * The shading of a run or paragraph: a pattern of the foreground color over the background
 * color, the texture giving how much of the foreground shows, in tenths of a percent (0 clear,
 * 1000 solid).
 */
public final class Shading {
    public Alignment foreground = Alignment.AUTO;
    public Alignment background = Alignment.AUTO;
    public int texture;

    /** Whether other shades the same way. */
    public boolean matches(Shading other) {
        return other != null && texture == other.texture && foreground.equals(other.foreground)
                && background.equals(other.background);
    }
}
