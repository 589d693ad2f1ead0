package app.core;

/**
 * A group of drawing elements, optionally clipped to a path and moved by a transform.
 */
public class GroupElement extends ContainerElement {
    /** The clip path of the group, or null when it is not clipped. */
    public PathIterable clip;
    /** The transform applied to the group's elements, or null for none. */
    public GradientMapper transform;
    /** The state a renderer pushes while it draws the group's elements (PageRenderer.pushState). */
    public Object state;
    /** Whether the group's text reads right to left. */
    public boolean rtl;
    /** Whether the group is written as one picture instead of element by element. */
    public boolean flatten;
}
