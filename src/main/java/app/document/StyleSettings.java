/*
 * Line and box settings of a style: width, offset, three dimensions, two scales, a cap, visibility
 * and an optional fill. They can be deep-copied, compared and hashed field by field. New settings
 * start with zero dimensions, scale 1, cap 7, visible, and no fill.
 */
package app.document;

import app.core.BitPacker;
import app.core.DoubleUtils;
import app.core.HashUtils;

public class StyleSettings extends Property implements Cloneable {
    public double lineWidth;
    public Dimension innerMargin;
    public double offset;
    public Dimension outerMargin;
    public Dimension cornerRadius;
    public double scaleX;
    public double scaleY;
    public int lineCap;
    public boolean visible;
    public Style fill;

    public StyleSettings() {
        this.innerMargin = new Dimension(0.0D);
        this.lineCap = 7;
        this.outerMargin = new Dimension(0.0D);
        this.cornerRadius = new Dimension(0.0D);
        this.scaleX = 1.0D;
        this.scaleY = 1.0D;
        this.visible = true;
    }

    @Override
    public final Property copyStyle() {
        // Object.clone gives a field-by-field copy; only fill is then replaced by its own copy, so
        // the two settings do not share it.
        try {
            StyleSettings copy = (StyleSettings)this.clone();
            if (this.fill != null) {
                copy.fill = this.fill.copy();
            }

            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this is rethrown unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int hashCode() {
        // Starts from 6 and XORs in each field's hash. The three dimensions contribute only their
        // amount, and a null fill is skipped.
        int code = 6;
        if (this.fill != null) {
            code ^= this.fill.hashCode();
        }

        code ^= HashUtils.hashDouble(this.lineWidth);
        code ^= HashUtils.hashDouble(this.innerMargin.amount);
        code ^= HashUtils.hashDouble(this.offset);
        code ^= this.lineCap;
        code ^= HashUtils.hashDouble(this.outerMargin.amount);
        code ^= HashUtils.hashDouble(this.cornerRadius.amount);
        code ^= HashUtils.hashDouble(this.scaleX);
        code ^= HashUtils.hashDouble(this.scaleY);
        code ^= HashUtils.hashBoolean(this.visible);
        return code;
    }

    @Override
    public final int getKind() {
        return 6;
    }

    public final boolean isDefaultTransform() {
        // The three dimensions are passed as resolved values rather than raw amounts.
        return DoubleUtils.isDefaultTransform(this.lineWidth, this.innerMargin.getResolved(), this.offset, this.outerMargin.getResolved(), this.cornerRadius.getResolved(), this.scaleX, this.scaleY);
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        } else {
            StyleSettings v = (StyleSettings)o;
            // Compares visible and lineCap first, then the doubles with DoubleUtils.equal, then
            // fill and the three dimensions with BitPacker.areEqual; the first mismatch returns
            // false.
            return v.visible != this.visible?false:(v.lineCap != this.lineCap?false:(!DoubleUtils.equal(v.lineWidth, this.lineWidth)?false:(!DoubleUtils.equal(v.offset, this.offset)?false:(!DoubleUtils.equal(v.scaleX, this.scaleX)?false:(!DoubleUtils.equal(v.scaleY, this.scaleY)?false:(!BitPacker.areEqual(v.fill, this.fill)?false:(!BitPacker.areEqual(v.innerMargin, this.innerMargin)?false:(!BitPacker.areEqual(v.outerMargin, this.outerMargin)?false:BitPacker.areEqual(v.cornerRadius, this.cornerRadius)))))))));
        }
    }
}
