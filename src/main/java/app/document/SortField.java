package app.document;

/**
 * A field that sort keys are built from: where it starts, the list level format that owns it, its
 * span of changes, its link and the first field of its group.
 */
public class SortField {
    /** The field's link, or null when it has none. */
    public Object link;
    /** The list level format (a ListLevelFormat) the field belongs to. */
    public Object owner;
    /** The position the field starts at. */
    public int start;
    /** The span (a TextSpan) the field's changes cover. */
    public Object changes;
    /** The first field (a SortField) of the group this field belongs to, or null. */
    public Object first;
}
