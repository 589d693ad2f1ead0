package app.document;

/**
 * One entry of a resizeable segment's items: an inner segment with the length it is given.
 */
public interface SegmentItem {
}
