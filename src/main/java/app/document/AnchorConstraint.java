/*
 * Keeps one anchor a fixed offset from another: apply copies the target's position plus the
 * offset, and isSameAs also compares target identity and offset.
 */
package app.document;

/**
 * Pins an anchor at a fixed distance from another anchor.
 */
public final class AnchorConstraint extends Constraint {
    public final Anchor target;
    public final float offset;

    public AnchorConstraint(Anchor anchor, Anchor target, float offset) {
        super(anchor);
        this.target = target;
        this.offset = offset;
    }

    @Override
    public void apply() {
        // Reads the target's position at call time, so a target at 10 with offset 5 puts this
        // anchor at 15.
        anchor.position = target.position + offset;
    }

    @Override
    public boolean isSameAs(Constraint other) {
        return super.isSameAs(other) && ((AnchorConstraint) other).target == target
                && ((AnchorConstraint) other).offset == offset;
    }
}
