package app.core;

import android.graphics.Path;
import android.graphics.Region;

/**
 * The area a path encloses, by its fill rule, as a clip combines it.
 */
public final class PathRegion {
    public final PathIterable path;

    public PathRegion(PathIterable path) {
        this.path = path;
    }

    /** The area in region pixels: the path's units times scale, within bounds. */
    public Region toRegion(float scale, Region bounds) {
        Path outline = ElementPainter.toPath(path);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setScale(scale, scale);
        outline.transform(m);
        Region region = new Region();
        region.setPath(outline, bounds);
        return region;
    }
}
