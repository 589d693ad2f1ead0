package j;

import app.core.FloatRect;

/**
 * The area a renderer draws in: its bounds in points and the page size (packed, width low).
 */
public class RenderArea {
    public final FloatRect bounds;
    public final long pageSize;

    public RenderArea(FloatRect bounds, long pageSize) {
        this.bounds = bounds;
        this.pageSize = pageSize;
    }
}
