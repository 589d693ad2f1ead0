package app.document;

import app.core.FloatRect;

/**
 * The context a fill or color is resolved in: the area being painted and the theme that names
 * the document's colors (null when the document has none).
 */
public class FillContext {
    public final FloatRect bounds;
    public final Theme theme;

    public FillContext(FloatRect bounds, Theme theme) {
        this.bounds = bounds;
        this.theme = theme;
    }
}
