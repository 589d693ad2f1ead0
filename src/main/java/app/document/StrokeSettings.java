/*
 * Shape settings for fill and stroke paints and patterns, line width, miter limit, precision,
 * opacity and antialiasing, with a deep copy and value-based equality and hashing.
 */
package app.document;

import app.core.BitPacker;
import app.core.HashUtil;
import app.core.MathUtil;

public final class StrokeSettings extends ShapeProperties implements Cloneable {
    public Paint fillPaint;
    public Paint strokePaint;
    public double lineWidth;
    public FillPattern fillPattern;
    public FillPattern strokePattern;
    public double miterLimit;
    /**
     * Defaults to 7 and takes part in both equality and hashing.
     */
    public int precision = 7;
    public double opacity;
    /**
     * Set only through the constructor; it is left out of equals and hashCode, so two settings
     * that differ only in this flag compare equal.
     */
    public boolean antialias;

    /**
     * clone gives a shallow copy, so each non-null paint and pattern is replaced by its own copy
     * and data by copyData(), which keeps later edits to the copy from reaching this object.
     */
    public final StrokeSettings copyStyle() {
        try {
            StrokeSettings copy =  (StrokeSettings) clone();
            if (this.fillPaint != null) {
                copy.fillPaint = this.fillPaint.copy();
            }
            if (this.strokePaint != null) {
                copy.strokePaint = this.strokePaint.copy();
            }
            if (this.fillPattern != null) {
                copy.fillPattern = this.fillPattern.copy();
            }
            if (this.strokePattern != null) {
                copy.strokePattern = this.strokePattern.copy();
            }
            copy.opacity = this.opacity;
            copy.lineWidth = this.lineWidth;
            copy.miterLimit = this.miterLimit;
            copy.precision = this.precision;
            copy.data = copyData();
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public StrokeSettings(boolean antialias) {
        super(1);
        this.antialias = antialias;
    }

    public StrokeSettings() {
        this(false);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Objects of different classes are never equal.
        if (!BitPacker.sameClass(this, o)) {
            return false;
        }
        StrokeSettings other = (StrokeSettings) o;
        // Doubles are compared with MathUtil.equal, and nullable objects with equalsNullable,
        // which also accepts two nulls.
        return other.precision == this.precision && MathUtil.equal(other.opacity, this.opacity) && MathUtil.equal(other.lineWidth, this.lineWidth) && MathUtil.equal(other.miterLimit, this.miterLimit) && BitPacker.equalsNullable(other.fillPaint, this.fillPaint) && BitPacker.equalsNullable(other.strokePaint, this.strokePaint) && BitPacker.equalsNullable(other.fillPattern, this.fillPattern) && BitPacker.equalsNullable(other.strokePattern, this.strokePattern);
    }

    @Override
    public final int hashCode() {
        // XOR combines the hashes of the non-null objects, the three doubles and precision; the
        // same paint used as both fill and stroke therefore contributes 0.
        int h = 0;
        if (this.fillPaint != null) {
            h = 0 ^ this.fillPaint.hashCode();
        }
        if (this.strokePaint != null) {
            h ^= this.strokePaint.hashCode();
        }
        if (this.fillPattern != null) {
            h ^= this.fillPattern.hashCode();
        }
        if (this.strokePattern != null) {
            h ^= this.strokePattern.hashCode();
        }
        return ((((h ^ HashUtil.hash(this.opacity)) ^ HashUtil.hash(this.lineWidth)) ^ HashUtil.hash(this.miterLimit)) ^ this.precision);
    }
}
