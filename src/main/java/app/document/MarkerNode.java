package app.document;

/**
 * A node that marks a position in the text rather than holding content; visitors see it through
 * visitMarker.
 */
public interface MarkerNode {
    /** The kind of story the marker lies in (see DocNode.getStoryType). */
    int getStoryType();
}
