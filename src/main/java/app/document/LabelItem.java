package app.document;

import app.core.GeomUtil;
import app.core.GroupElement;
import app.core.FloatRect;

/**
 * A placed data label: its text and options, the point it labels (anchor, inside anchorBounds),
 * where it stands (bounds, moved by offsetX and offsetY), its placement code (9 centred; 7, 8
 * and 12 other placements whose leader line starts at the label's edge) and its leader line.
 */
public final class LabelItem {
    public final LabelOptions options;
    /** The render context (value), the chart group (context) and the text style (detail). */
    public Tokenizer context;
    public String text;
    public int placement;
    /** Whether the label was placed by hand. */
    public boolean manual;
    public FloatRect bounds;
    public FloatRect anchorBounds;
    /** The labelled point, packed with BitPacker.pack. */
    public long anchor;
    /** The ends of the label's line: the anchor and the label's centre, set by update. */
    public long start;
    public long end;
    public float offsetX;
    public float offsetY;
    /** The label's text rotation in degrees. */
    public double angle;
    /** The leader line drawn for the label, or null. */
    public GroupElement leader;

    public LabelItem(LabelOptions options, Tokenizer context, String text, long anchor, FloatRect anchorBounds, FloatRect bounds) {
        this.options = options;
        this.context = context;
        this.text = text;
        this.anchor = anchor;
        this.anchorBounds = anchorBounds;
        this.bounds = bounds;
    }

    public double rotation() {
        return angle;
    }

    /** Whether the label was moved from its default place. */
    public boolean isMoved() {
        return offsetX != 0.0F || offsetY != 0.0F;
    }

    /** Sets the label's line from its anchor to its centre. */
    public void update() {
        start = anchor;
        end = GeomUtil.center(bounds);
    }
}
