package app.core;

import java.util.ArrayList;

/**
 * The drawing steps of a text effect in order: glyph images and text runs, with the gradient
 * mapping that places the fill.
 */
public final class EffectChain {
    /** Glyph and TextEffect steps, drawn first to last. */
    public final ArrayList<Object> items = new ArrayList<>();
    public GradientMapper mapper;
    /** The frame the steps are drawn in, in whole points; null when not known. */
    public Bounds bounds;
    /** The picture last rasterized from the steps, or null when none is kept. */
    public byte[] cachedData;

    /** The steps, in drawing order. */
    public java.util.List<Object> getContent() {
        return items;
    }

    /** Appends a Glyph or TextEffect step. */
    public void add(Object item) {
        if (!(item instanceof Glyph) && !(item instanceof TextEffect)) {
            throw new IllegalArgumentException("not an effect step: " + item);
        }
        items.add(item);
    }

    /**
     * A new chain with the same steps; the mapper and frame are copied, the steps and the cached
     * picture are shared.
     */
    public Object copy() {
        EffectChain copy = new EffectChain();
        copy.items.addAll(items);
        if (mapper != null) {
            copy.mapper = new GradientMapper(mapper.m11, mapper.m12, mapper.m21, mapper.m22, mapper.dx, mapper.dy);
        }
        if (bounds != null) {
            copy.bounds = new Bounds(bounds.x, bounds.y, bounds.width, bounds.height);
        }
        copy.cachedData = cachedData;
        return copy;
    }
}
