package j;

import app.core.Rect2;

/**
 * The area a renderer draws in: its bounds in points and the page size (packed, width low).
 */
public class RenderArea {
    public final Rect2 bounds;
    public final long pageSize;

    public RenderArea(Rect2 bounds, long pageSize) {
        this.bounds = bounds;
        this.pageSize = pageSize;
    }
}
