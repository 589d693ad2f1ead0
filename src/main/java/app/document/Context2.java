package app.document;

import app.core.Rect2;

/**
 * The context a fill or color is resolved in: the area being painted and the theme that names
 * the document's colors (null when the document has none).
 */
public class Context2 {
    public final Rect2 bounds;
    public final Theme theme;

    public Context2(Rect2 bounds, Theme theme) {
        this.bounds = bounds;
        this.theme = theme;
    }
}
