package app.document;

import app.core.FloatRect;
import app.core.Wrapper;

/**
 * Where something laid out stands on the page: its rectangle and the node of the render tree
 * it is drawn as. flag marks a placement whose rectangle clips rather than replaces.
 */
public class Placement {
    public FloatRect rect;
    /** The render tree node the placement is drawn as, or null. */
    public Wrapper wrapper;
    /** Set on a placement made by mapping a layout's rectangle through a transform. */
    public boolean flag;

    public void setRect(FloatRect rect) {
        this.rect = rect;
    }
}
