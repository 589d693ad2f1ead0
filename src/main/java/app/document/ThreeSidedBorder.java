/*
 * Shape property set with left, right and top borders, compared and hashed by those three sides.
 * copy clones it and gives the clone its own copy of the inherited data.
 */
package app.document;

import app.core.BitPacker;
import app.core.BorderSide;

public final class ThreeSidedBorder extends ShapeProperties implements Cloneable
{
    public BorderSide leftBorder;
    public BorderSide rightBorder;
    public BorderSide topBorder;
    
    public ThreeSidedBorder() {
        super(1);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!BitPacker.sameType(this, o)) {
            return false;
        }
        final ThreeSidedBorder threeSidedBorder = (ThreeSidedBorder)o;
        // All three sides must be non-null on this object, or equals throws NullPointerException.
        return this.leftBorder.equals(threeSidedBorder.leftBorder) && this.rightBorder.equals(threeSidedBorder.rightBorder) && this.topBorder.equals(threeSidedBorder.topBorder);
    }
    
    @Override
    public final int hashCode() {
        // Equal left and right hashes cancel in the XOR, leaving only the top border's hash.
        return this.leftBorder.hashCode() ^ this.rightBorder.hashCode() ^ this.topBorder.hashCode();
    }
    
    public final ThreeSidedBorder copy() {
        final Object clone;
        try {
            clone = this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
        final ThreeSidedBorder threeSidedBorder = (ThreeSidedBorder) clone;
        threeSidedBorder.data = copyData();
        return threeSidedBorder;
    }
}
