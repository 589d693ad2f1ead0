package app.core;

/**
 * A font's vertical metrics in font units: ascent, descent and the height of a line.
 */
public class VerticalMetrics {
    public float ascent;
    public float descent;
    public float lineHeight;

    public VerticalMetrics(float ascent, float descent, float lineHeight) {
        this.ascent = ascent;
        this.descent = descent;
        this.lineHeight = lineHeight;
    }
}
