package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of a color glyph, bottom first.
 */
public class ColorLayerList {
    public final ArrayList<ColorLayer> layers;

    public ColorLayerList(List<ColorLayer> layers) {
        this.layers = new ArrayList<>(layers);
    }
}
