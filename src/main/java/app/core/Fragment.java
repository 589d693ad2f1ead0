package app.core;

/**
 * A part of a render tree drawn with one style.
 */
public class Fragment extends Branch {
    /** The style the fragment's content is drawn with, or null. */
    public Object style;

    @Override
    public Wrapper copy() {
        Fragment copy = new Fragment();
        copy.style = style;
        return copyChildrenTo(copy);
    }
}
