package app.document;

/**
 * Binds an item's anchor to another anchor: applying it places the anchor at the source's
 * position plus an offset.
 */
public class ItemConstraint extends Constraint {
    public final Anchor source;
    public final float offset;

    public ItemConstraint(Anchor anchor, Anchor source, float offset) {
        super(anchor);
        this.source = source;
        this.offset = offset;
    }

    @Override
    public void apply() {
        anchor.position = source.position + offset;
    }

    /** The same anchor bound to the same source, whatever the offset. */
    @Override
    public boolean isSameAs(Constraint other) {
        return super.isSameAs(other) && ((ItemConstraint) other).source == source;
    }
}
