package app.core;

import java.util.ArrayList;

/**
 * The transforms applied to a glyph node's outline, first to last.
 */
public class TransformList {
    public final ArrayList<PointTransform> items = new ArrayList<>();

    /** Puts transform first, before the transforms already there. */
    public void insert(PointTransform transform) {
        items.add(0, transform);
    }

    /** Puts transform last, after the transforms already there. */
    public void append(PointTransform transform) {
        items.add(transform);
    }

    /** The packed point passed through every transform in order. */
    public long apply(long point) {
        for (PointTransform transform : items) {
            point = transform.transformPoint(point);
        }
        return point;
    }
}
