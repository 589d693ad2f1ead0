package app.document;

import app.core.BitPacker;
import app.common.Contour;
import app.core.LongList;
import app.common.Figure;
import app.common.Geometry;
import app.core.ListUtils;
import app.common.PathGroup;
import app.common.PathOutput;
import app.common.PathPoint;
import app.common.PathStyle;

import java.util.ArrayList;

/**
 * Class providing functionality for creating vector graphics path.
 */
public abstract class PathBuilder {
    /**
     * Gets the value given to each point of the current path.
     */
    public float scale;

    /**
     * Gets the X value given on construction.
     */
    public float startX;

    /**
     * Gets the Y value given on construction.
     */
    public float startY;

    /**
     * Gets the output assigned to each new path.
     */
    public PathOutput output;

    /**
     * Gets style of vector graphics object.
     */
    public PathStyle style;

    /**
     * Gets current path of vector graphics object.
     */
    public Figure currentPath;

    /**
     * Gets collection of finished paths.
     */
    public ArrayList<Figure> paths;

    /**
     * Initializes a new instance of {@link PathBuilder}.
     *
     * @param x start X position of vector graphics object.
     * @param y start Y position of vector graphics object.
     */
    public PathBuilder(float x, float y) {
        startX = x;
        startY = y;
        paths = new ArrayList<>();
    }

    /**
     * Marks each contour of the current path lying inside another one as
     * inner and stores the path.
     */
    public final void flushPath() {
        PathGroup path = currentPath;

        if (path == null) {
            return;
        }
        // flags[i] is true once contour i is found inside another one. A contour already marked
        // inner is neither used as a container nor tested again. Empty contours are skipped and
        // stay outer.
        boolean[] flags = new boolean[path.count()];
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                continue;
            }
            Contour subpath2 = (Contour) path.get(i);

            for (int j = 0; j < path.count(); j++) {
                if ((i == j) || flags[j]) {
                    continue;
                }
                PathGroup path2 = (Contour) path.items.get(j);

                if (path2.count() == 0) {
                    continue;
                }
                // The first point starts the test, and the loop below stops at the first point
                // lying outside. So a contour is inner only when every one of its points is inside
                // subpath2.
                flags[j] = Geometry.isInside((PathPoint) path2.get(0), subpath2);

                for (int k = 1; k < path2.count(); k++) {
                    if (!flags[j]) {
                        break;
                    }
                    flags[j] = Geometry.isInside((PathPoint) path2.get(k), subpath2);
                }
            }
        }
        for (int i = 0; i < path.count(); i++) {
            // A contour counts as outer only when it lies inside no other contour of the path.
            Contour egm = (Contour) path.get(i);

            egm.setOuter(!flags[i]);
        }
        // currentPath stays set after it is stored. beginPath replaces it and takePaths clears it
        // right after, so it is not added twice.
        ListUtils.add(this.paths, currentPath);
    }

    /**
     * Adds a contour made of the packed points to the current path.
     */
    public final void addSegments(LongList points, boolean closed) {
        Contour path = new Contour(points.size, closed);

        for (int i = 0; i < points.size; i++) {
            // The low 32 bits hold the float bits of X. The high half is read by
            // BitPacker.highFloat, and every point gets the current scale.
            long p = points.get(i);

            path.add(new PathPoint(
                    Float.intBitsToFloat((int) p),
                    BitPacker.highFloat(p), scale));
        }
        // Segments added before any beginPath open a path with scale 0 and no style or output.
        if (currentPath == null) {
            beginPath(0, null, null);
        }
        PathGroup path2 = currentPath;

        // With fewer than two points nothing is dropped. Points A,B,C,A become A,B,C, since the
        // contour carries its own closed flag.
        if (path.count() > 1) {
            PathPoint first = (PathPoint) path.get(0);
            PathPoint last = (PathPoint) path.get(path.count() - 1);

            // A last point equal to the first one is dropped.
            if (first.x == last.x && first.y == last.y && first.scale == last.scale) {
                int lastIndex = path.count() - 1;
                path.items.remove(lastIndex);
            }
        }
        path2.add(path);
    }

    /**
     * Stores the current path and starts a new one.
     */
    public final void beginPath(float scale, PathStyle style, PathOutput output) {
        // The open path is stored first, so paths.size() below is the index of the new path.
        flushPath();

        this.scale = scale;
        this.currentPath = new Figure(
                this.paths.size(), style, output);
        // The output comes from the builder's field, not from the output argument.
        this.currentPath.output = this.output;
    }

    //-------------------------------------------------------------------------
    //Processing vector graphics path
    //-------------------------------------------------------------------------

    /**
     * Stores the current path and returns all paths, clearing the collection.
     */
    public final Figure[] takePaths() {
        // The open path is stored before clearing so it is part of the result. A new list is
        // created, so the returned array and later paths share nothing.
        flushPath();

        currentPath = null;

        Figure[] subpaths = paths.toArray(
                new Figure[0]);

        paths = new ArrayList<>();

        return subpaths;
    }

    //-------------------------------------------------------------------------
}
