package app.document;

/**
 * A container whose boxes are split at a marker box (p): the boxes from the marker on belong to
 * its second part while the split is active.
 */
public class vk1 extends c30 {
    /** The first box. */
    public wq0 j_3;
    /** The marker box. */
    public wq0 p;
    /** Whether the split is active. */
    public boolean active;

    public boolean c1() {
        return active;
    }
}
