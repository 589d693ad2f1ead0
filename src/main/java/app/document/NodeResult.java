package app.document;

/**
 * How a field update treats one field: the field (the node itself, or a merge field made for
 * it), what to do with it (0 leave it to the update, 1 a region marker, 2 keep it as part of a
 * region), whether it was handled already, and 1 in inline when it is turned into plain text.
 */
public final class NodeResult {
    public final PositionRef field;
    public final int action;
    public final boolean handled;
    public final int inline;

    public NodeResult(PositionRef field, int action, boolean handled, int inline) {
        this.field = field;
        this.action = action;
        this.handled = handled;
        this.inline = inline;
    }
}
