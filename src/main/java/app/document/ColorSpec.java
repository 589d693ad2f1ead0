package app.document;

import app.core.Alignment;

/**
 * The swatch colours of a chart palette, taken by series in order.
 */
public final class ColorSpec {
    public final Alignment[] colors;

    public ColorSpec(Alignment[] colors) {
        this.colors = colors;
    }
}
