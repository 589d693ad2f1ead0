package app.document;

/**
 * Four optional side widths. Each has* flag records whether that side was set, and writeTo emits
 * only the sides that were set.
 */
public abstract class BorderSet {

    public boolean hasLeft;
    public double left;
    public boolean hasTop;
    public double top;
    public boolean hasRight;
    public double right;
    public boolean hasBottom;
    public double bottom;
    public String namePrefix;
    /** The kind of border (3 a kind a section's layout does not draw); 0 unless set. */
    public int kind;
    /** What a composite border is made of: 0 nothing (a plain border), 1 rows, 2 columns, 3 cells. */
    public int basis;

    public abstract Object createCopy();

    /** A border set of its own with the sides of source. */
    public static BorderSet create(BorderSet source) {
        return (BorderSet) source.createCopy();
    }

    /** Whether any side is set. */
    public final boolean hasBorders() {
        return hasLeft || hasTop || hasRight || hasBottom;
    }

    public BorderSet(String prefix) {
        this.namePrefix = prefix;
    }

    public BorderSet(BorderSet other) {
        this.namePrefix = other.namePrefix;
        this.top = other.top;
        this.hasTop = other.hasTop;
        this.right = other.right;
        this.hasRight = other.hasRight;
        this.bottom = other.bottom;
        this.hasBottom = other.hasBottom;
        this.left = other.left;
        this.hasLeft = other.hasLeft;
        this.kind = other.kind;
        this.basis = other.basis;
    }

    public int getKind() {
        return kind;
    }

    /** Whether the border shows: when any side is set. */
    public boolean isVisible() {
        return hasBorders();
    }

    /** Whether the border is made of the borders of rows, columns or cells. */
    public final boolean isComposite() {
        return basis != 0;
    }

    public final boolean isRowBased() {
        return basis == 1;
    }

    public final boolean isColumnBased() {
        return basis == 2;
    }

    public final boolean isCellBased() {
        return basis == 3;
    }

    /**
     * The setters always mark the side present. rotated() overwrites the flag right after, so an
     * unset source side stays unset.
     */
    public final void setLeft(double v)   { this.left   = v; this.hasLeft   = true; }
    public final void setTop(double v)    { this.top    = v; this.hasTop    = true; }
    public final void setRight(double v)  { this.right  = v; this.hasRight  = true; }
    public final void setBottom(double v) { this.bottom = v; this.hasBottom = true; }

    // Direction 0 only mirrors left/right when flipped; directions 1 and 2 rotate the sides.
    public final BorderSet rotated(int direction, boolean flip) {
        // Works on a copy from the subclass, so the receiver is never changed. Directions other
        // than 0 to 2 return an unchanged copy.
        BorderSet result = (BorderSet) createCopy();
        switch (direction) {
            case 0:
                if (flip) {
                    result.setRight(left);  result.hasRight  = hasLeft;
                    result.setLeft(right);  result.hasLeft   = hasRight;
                }
                break;
            case 1:
            case 2:
                // Unflipped, left 1, top 2, right 3, bottom 4 becomes top 1, right 2, bottom 3,
                // left 4.
                result.setTop(flip ? right : left);       result.hasTop    = flip ? hasRight  : hasLeft;
                result.setRight(top);                      result.hasRight  = hasTop;
                result.setBottom(flip ? left : right);    result.hasBottom = flip ? hasLeft   : hasRight;
                result.setLeft(bottom);                    result.hasLeft   = hasBottom;
                break;
        }
        return result;
    }

    public final void writeTo(PropertyWriter w) {
        // With prefix "border-" the names are "border-top", "border-right" and so on.
        if (this.hasTop)    w.writeDouble(namePrefix + "top",    top,    4);
        if (this.hasRight)  w.writeDouble(namePrefix + "right",  right,  4);
        if (this.hasBottom) w.writeDouble(namePrefix + "bottom", bottom, 4);
        if (this.hasLeft)   w.writeDouble(namePrefix + "left",   left,   4);
    }
}
