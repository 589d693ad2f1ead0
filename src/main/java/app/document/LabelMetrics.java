package app.document;

import app.core.BitPacker;
import java.util.ArrayList;

/**
 * The tick labels of an axis as measured for the plot layout: their texts in order and whether
 * they are wider than the room each has (then wrapped).
 */
public final class LabelMetrics {
    public final ArrayList<String> labels = new ArrayList<>();
    public boolean wrapped;

    /** The size of the first (or, unless first, the last) label in font, packed with BitPacker.pack. */
    public long measure(boolean first, LabelStyle font) {
        float size = font.text().fontSize;
        if (labels.isEmpty()) {
            return BitPacker.pack(0.0F, size * 1.2F);
        }
        String text = labels.get(first ? 0 : labels.size() - 1);
        return BitPacker.pack(text.length() * size * 0.5F, size * 1.2F);
    }

    /** The least room left of the plot a label of width needs: half of it when centred, none when wrapped. */
    public float minExtent(float width) {
        return wrapped ? 0.0F : width / 2.0F;
    }

    public boolean isWrapped() {
        return wrapped;
    }
}
