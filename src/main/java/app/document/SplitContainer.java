package app.document;

/**
 * A container whose boxes are split at a marker box (p): the boxes from the marker on belong to
 * its second part while the split is active.
 */
public class SplitContainer extends BoxContainer {
    /** The first box. */
    public ContentBox j_3;
    /** The marker box. */
    public ContentBox p;
    /** Whether the split is active. */
    public boolean active;

    public boolean c1() {
        return active;
    }
}
