package app.document;

/**
 * A brace group of an RTF document: the kind of destination it opens and the group it is
 * nested in.
 */
public final class RtfGroup {
    /** The destination kind the group's first control word names. */
    public int kind;
    public final RtfGroup parent;
    /** The destination that handles the group's content. */
    public RtfDestination destination;

    public RtfGroup(RtfGroup parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }
}
