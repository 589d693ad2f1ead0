package app.core;

/**
 * A named place on a page that links can go to (a bookmark): its name and where it is.
 */
public final class AnchorElement extends DrawingElement {
    /** The name links refer to the place by. */
    public String name;
    /** The top-left of the place, packed as a point (x in the low, y in the high 32 bits). */
    public long position;

    public AnchorElement(String name, long position) {
        this.name = name;
        this.position = position;
    }
}
