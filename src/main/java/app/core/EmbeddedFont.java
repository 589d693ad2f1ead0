package app.core;

/**
 * A font face a PDF font is made from: the face as read from its file (its names, metrics and
 * glyphs).
 */
public final class EmbeddedFont {
    public final RateState metrics;

    public EmbeddedFont(RateState metrics) {
        this.metrics = metrics;
    }
}
