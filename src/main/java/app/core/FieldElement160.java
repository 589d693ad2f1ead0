/*
 * Element of the prime field modulo Curve160.PRIME, held in five 32-bit ints with the lowest bits
 * in limbs[0], as isOdd reads them. Each arithmetic method casts the other operand to this class,
 * runs the matching Field160 or ModArith routine into a fresh five-int array and wraps that array.
 * Products are formed double-width in ten ints and folded back to five by Field160.reduce. equals
 * and hashCode compare limbs word by word, so two elements match only when their limbs are in the
 * same form.
 */
package app.core;

import java.math.BigInteger;

public final class FieldElement160 extends FieldElement.PrimeElement
{
    public static final BigInteger MODULUS = Curve160.PRIME;

    public int[] limbs;

    public FieldElement160(BigInteger x)
    {
        // Only 0 <= x < MODULUS is accepted; anything else, null included, throws.
        if (x == null || x.signum() < 0 || x.compareTo(MODULUS) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SecP160R2FieldElement");
        }
        int[] z = WordArith.fromBigInteger(x);
        // Bring values at or above the modulus back into range
        if (z[4] == -1)
        {
            int[] p = Field160.P;
            // The top-limb test above gates this full comparison, so most values skip it.
            if (WordArith.greaterOrEqual(z, p))
            {
                WordArith.subtractFrom(p, z);
            }
        }
        this.limbs = z;
    }

    public FieldElement160()
    {
        this.limbs = new int[5];
    }

    /**
     * Stores the given array itself without copying, so the caller must not change it later.
     */
    public FieldElement160(int[] limbs)
    {
        this.limbs = limbs;
    }

    @Override
	public final int bitLength()
    {
        // Always the modulus bit length, whatever value this element holds.
        return MODULUS.bitLength();
    }

    @Override
	public final boolean isZero()
    {
        return WordArith.isZero(this.limbs);
    }

    @Override
	public final BigInteger toBigInteger()
    {
        return WordArith.toBigInteger(this.limbs);
    }

    @Override
	public final FieldElement divide(FieldElement other)
    {
        // Computes this / other as this times the inverse of other; the multiply writes its result
        // over its own input z.
        int[] z = new int[5];
        ModArith.invert(Field160.P, ((FieldElement160)other).limbs, z);
        Field160.multiply(z, this.limbs, z);
        return new FieldElement160(z);
    }

    @Override
	public final boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof FieldElement160))
        {
            return false;
        }

        FieldElement160 that = (FieldElement160)o;
        return WordArith.equal(this.limbs, that.limbs);
    }

    @Override
	public final FieldElement multiply(FieldElement other)
    {
        int[] z = new int[5];
        // The cast throws ClassCastException if other is a different FieldElement class; add,
        // subtract and divide do the same.
        Field160.multiply(this.limbs, ((FieldElement160)other).limbs, z);
        return new FieldElement160(z);
    }

    @Override
	public final FieldElement add(FieldElement other)
    {
        int[] z = new int[5];
        Field160.add(this.limbs, ((FieldElement160)other).limbs, z);
        return new FieldElement160(z);
    }

    @Override
	public final FieldElement subtract(FieldElement other)
    {
        int[] z = new int[5];
        Field160.subtract(this.limbs, ((FieldElement160)other).limbs, z);
        return new FieldElement160(z);
    }

    @Override
	public final int hashCode()
    {
        // Mixes the modulus hash with a hash of all five limbs, in step with equals, which
        // compares limbs only.
        return MODULUS.hashCode() ^ ArrayUtil.hash(this.limbs, 5);
    }

    @Override
	public final boolean isOdd()
    {
        return (this.limbs[0] & 1) == 1;
    }

    @Override
	public final boolean isOne()
    {
        return WordArith.isOne(this.limbs);
    }

    @Override
	public final FieldElement sqrt()
    {
        int[] z = this.limbs;
        // Zero and one are their own roots and are returned unchanged.
        if (WordArith.isZero(z))
        {
            return this;
        }

        if (WordArith.isOne(z))
        {
            return this;
        }

        // Fixed exponentiation chain; the result is checked by squaring it back
        int[] t1 = new int[5];
        // Each square or multiply writes a ten-int product that Field160.reduce folds to five
        // limbs; the chain builds powers of the form z^(2^n-1): t1 = z^3, t2 = z^7, t3 = z^15,
        // then t4 = z^(15*8+7) = z^127.
        int[] ext1 = new int[10];
        WordArith.square(z, ext1);
        Field160.reduce(ext1, t1);

        int[] ext2 = new int[10];
        WordArith.multiply(t1, z, ext2);
        Field160.reduce(ext2, t1);

        int[] t2 = new int[5];
        int[] ext3 = new int[10];
        WordArith.square(t1, ext3);
        Field160.reduce(ext3, t2);

        int[] ext4 = new int[10];
        WordArith.multiply(t2, z, ext4);
        Field160.reduce(ext4, t2);

        int[] t3 = new int[5];
        int[] ext5 = new int[10];
        WordArith.square(t2, ext5);
        Field160.reduce(ext5, t3);

        int[] ext6 = new int[10];
        WordArith.multiply(t3, z, ext6);
        Field160.reduce(ext6, t3);

        int[] t4 = new int[5];
        Field160.squareN(t3, 3, t4);

        int[] ext7 = new int[10];
        WordArith.multiply(t4, t2, ext7);
        Field160.reduce(ext7, t4);

        // t3 becomes z^(127*128+127) = z^(2^14-1); the following blocks reach z^(2^17-1),
        // z^(2^31-1), z^(2^62-1) and z^(2^124-1) the same way.
        Field160.squareN(t4, 7, t3);

        int[] ext8 = new int[10];
        WordArith.multiply(t3, t4, ext8);
        Field160.reduce(ext8, t3);

        Field160.squareN(t3, 3, t4);

        int[] ext9 = new int[10];
        WordArith.multiply(t4, t2, ext9);
        Field160.reduce(ext9, t4);

        int[] t5 = new int[5];
        Field160.squareN(t4, 14, t5);

        int[] ext10 = new int[10];
        WordArith.multiply(t5, t3, ext10);
        Field160.reduce(ext10, t5);

        Field160.squareN(t5, 31, t3);

        int[] ext11 = new int[10];
        WordArith.multiply(t3, t5, ext11);
        Field160.reduce(ext11, t3);

        Field160.squareN(t3, 62, t5);

        int[] ext12 = new int[10];
        WordArith.multiply(t5, t3, ext12);
        Field160.reduce(ext12, t5);

        Field160.squareN(t5, 3, t3);

        int[] ext13 = new int[10];
        WordArith.multiply(t3, t2, ext13);
        Field160.reduce(ext13, t3);

        Field160.squareN(t3, 18, t3);

        int[] ext14 = new int[10];
        WordArith.multiply(t3, t4, ext14);
        Field160.reduce(ext14, t3);

        Field160.squareN(t3, 2, t3);

        int[] ext15 = new int[10];
        WordArith.multiply(t3, z, ext15);
        Field160.reduce(ext15, t3);

        Field160.squareN(t3, 3, t3);

        int[] ext16 = new int[10];
        WordArith.multiply(t3, t1, ext16);
        Field160.reduce(ext16, t3);

        Field160.squareN(t3, 6, t3);

        int[] ext17 = new int[10];
        WordArith.multiply(t3, t2, ext17);
        Field160.reduce(ext17, t3);

        Field160.squareN(t3, 2, t3);

        int[] ext18 = new int[10];
        WordArith.multiply(t3, z, ext18);
        Field160.reduce(ext18, t3);

        int[] ext19 = new int[10];
        WordArith.square(t3, ext19);
        // t1 is reused as scratch to hold the square of the candidate root.
        Field160.reduce(ext19, t1);

        // The candidate is returned only if it squares back to z; otherwise the method returns
        // null, so callers must check for it.
        if (WordArith.equal(z, t1))
        {
            return new FieldElement160(t3);
        }

        return null;
    }

    @Override
	public final FieldElement invert()
    {
        int[] z = new int[5];
        ModArith.invert(Field160.P, this.limbs, z);
        return new FieldElement160(z);
    }

    @Override
	public final FieldElement negate()
    {
        int[] z = new int[5];
        Field160.negate(this.limbs, z);
        return new FieldElement160(z);
    }

    @Override
	public final FieldElement square()
    {
        int[] z = new int[5];
        Field160.square(this.limbs, z);
        return new FieldElement160(z);
    }

    @Override
	public final FieldElement addOne()
    {
        // c gets limbs plus one; increment returns nonzero on a carry out of the fifth word, and
        // the c[4] test lets the full comparison run only when the top limb is all ones.
        int[] c = new int[5];
        // On overflow or a result not below the modulus, fold back into range
        if (WordArith.increment(5, this.limbs, c) != 0 || (c[4] == -1 && WordArith.greaterOrEqual(c, Field160.P)))
        {
            WordArith.addWordTo(5, 0x538D, c);
        }
        return new FieldElement160(c);
    }
}
