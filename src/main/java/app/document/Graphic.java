package app.document;

import app.core.EffectChain;
import app.core.FloatRect;

/**
 * What rendering a page gives: the drawing effects of the page and the frame they fill.
 */
public final class Graphic {
    /** The drawing effects, in painting order. */
    public final EffectChain effects;
    /** The page frame, in points. */
    public final FloatRect bounds;

    public Graphic(EffectChain effects, FloatRect bounds) {
        this.effects = effects;
        this.bounds = bounds;
    }
}
