package app.document;

import app.core.FloatRect;
import app.core.Transform;
import java.util.ArrayList;

/**
 * A box of a laid-out math object: its child boxes, where it sits (transform) and its extent
 * (bounds, with the ascent above the baseline and an anchor that lines cells up). Subclasses
 * measure their children and then arrange them.
 */
public abstract class LayoutBox {
    public UpdateHandler ownerAuthority;
    /** The node this box lays out. */
    public ElementNode owner;
    public final ArrayList<LayoutBox> children = new ArrayList<>();
    public final Transform transform = new Transform();
    public FloatRect bounds = new FloatRect();
    /** The x within the box that lines up with the other cells of its column; NaN for none. */
    public float anchor = Float.NaN;
    /** How far the box reaches above and below its baseline. */
    public float ascent;
    public float descent;

    public LayoutBox(UpdateHandler ownerAuthority, ElementNode owner) {
        this.ownerAuthority = ownerAuthority;
        this.owner = owner;
    }

    /** Whether the box may be broken over lines. */
    public abstract boolean canSplit();

    /** Sizes the box from its children. */
    public abstract void measure();

    /** Places the children and sets the box's width. */
    public abstract void arrange();

    public void addChild(LayoutBox child) {
        children.add(child);
    }

    /** Measures and then arranges the box. */
    public final void layout() {
        measure();
        arrange();
    }

    public float getAscent() {
        return ascent;
    }

    /** Grows the box's ascent and descent to hold child's. */
    public void include(LayoutBox child) {
        ascent = Math.max(ascent, child.getAscent());
        descent = Math.max(descent, child.bounds.height - child.getAscent());
    }

    /** Sets the bounds' height to the ascent and descent, keeping position and width. */
    public void updateBounds() {
        bounds = new FloatRect(bounds.x, bounds.y, bounds.width, ascent + descent);
    }
}
