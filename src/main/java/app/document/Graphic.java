package app.document;

import app.core.EffectChain;
import app.core.Rect2;

/**
 * What rendering a page gives: the drawing effects of the page and the frame they fill.
 */
public final class Graphic {
    /** The drawing effects, in painting order. */
    public final EffectChain effects;
    /** The page frame, in points. */
    public final Rect2 bounds;

    public Graphic(EffectChain effects, Rect2 bounds) {
        this.effects = effects;
        this.bounds = bounds;
    }
}
