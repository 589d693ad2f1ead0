package app.core;

/**
 * The computed layout of a text span: the scale its font size is set at.
 */
public final class RunLayout {
    public float scale;

    public RunLayout(float scale) {
        this.scale = scale;
    }
}
