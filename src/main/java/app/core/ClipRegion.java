package app.core;

import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;

/**
 * The clip of a metafile's drawing state, in device space: no clip at first, then the area the
 * clip records combine. It is kept as a region of 1/16-unit pixels.
 */
public final class ClipRegion {
    /** Region pixels per device unit. */
    private static final float SCALE = 16f;
    /** Everything a clip can hold, in region pixels. */
    private static final Rect ALL = new Rect(-(1 << 28), -(1 << 28), 1 << 28, 1 << 28);

    /** The clipped area, or null when nothing is clipped. */
    public Region region;

    /**
     * Combines the area of part with the clip by the GDI region mode: 1 RGN_AND (intersect),
     * 2 RGN_OR (unite), 3 RGN_XOR, 4 RGN_DIFF (take part away), 5 RGN_COPY (replace).
     */
    public void combine(PathRegion part, int mode) {
        Region area = part.toRegion(SCALE, new Region(ALL));
        Region current = region != null ? region : new Region(ALL);
        switch (mode) {
            case 1:
                current.op(area, Region.Op.INTERSECT);
                break;
            case 2:
                current.op(area, Region.Op.UNION);
                break;
            case 3:
                current.op(area, Region.Op.XOR);
                break;
            case 4:
                current.op(area, Region.Op.DIFFERENCE);
                break;
            default:
                current = area;
                break;
        }
        region = current;
    }

    /** The clip as a path of rectangles in device units, or null when nothing is clipped. */
    public PathIterable toPath() {
        if (region == null) {
            return null;
        }
        PathIterable path = new PathIterable();
        path.fillRule = 1;
        RegionIterator rects = new RegionIterator(region);
        Rect r = new Rect();
        while (rects.next(r)) {
            path.figures.add(PathCommand.fromRectangle(new RectangleF(r.left / SCALE, r.top / SCALE,
                    r.width() / SCALE, r.height() / SCALE)));
        }
        return path;
    }

    /** A copy that later combines do not change. */
    public ClipRegion copy() {
        ClipRegion c = new ClipRegion();
        c.region = region == null ? null : new Region(region);
        return c;
    }
}
