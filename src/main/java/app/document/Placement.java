package app.document;

import app.core.Rect2;
import app.core.Wrapper;

/**
 * Where something laid out stands on the page: its rectangle and the node of the render tree
 * it is drawn as. flag marks a placement whose rectangle clips rather than replaces.
 */
public class Placement {
    public Rect2 rect;
    /** The render tree node the placement is drawn as, or null. */
    public Wrapper wrapper;
    /** Set on a placement made by mapping a layout's rectangle through a transform. */
    public boolean flag;

    public void setRect(Rect2 rect) {
        this.rect = rect;
    }
}
