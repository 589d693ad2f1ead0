/*
 * Multiplies a curve point by a scalar: ScalarSplitter splits the scalar into two halves, tables
 * are precomputed for the point and its mapped image, each half's magnitude becomes a wNAF, and
 * ShamirUtil.shamirsTrick combines both.
 */
package app.core;

import java.math.BigInteger;

public final class WnafMultiplier extends Asn1Comparator
{
    public final Curve curve;
    public final ScalarSplitter scalarSplitter;

    public WnafMultiplier(Curve curve, ScalarSplitter scalarSplitter)
    {
        super(4);
        // The group order is needed later to reduce large scalars.
        if (curve.order == null)
        {
            throw new IllegalArgumentException("Need curve with known group order");
        }
        this.curve = curve;
        this.scalarSplitter = scalarSplitter;
    }

    @Override
    public final Point multiply(Point p, BigInteger k)
    {
        Curve pointCurve = p.curve;
        // Points from a curve this multiplier was not built for are refused.
        if (!this.curve.matches(pointCurve))
        {
            throw new IllegalStateException();
        }

        BigInteger r = pointCurve.order;
        // Only scalars at or above the order are reduced, and then modulo order times cofactor.
        if (k.compareTo(r) >= 0)
        {
            k = k.mod(r.multiply(pointCurve.cofactor));
        }
        BigInteger[] splitK = this.scalarSplitter.decompose(k);
        BigInteger k1 = splitK[0];
        BigInteger k2 = splitK[1];
        TypedWrapper pointMap = this.scalarSplitter.pointMap();
        int sign1 = k1.signum();
        int sign2 = k2.signum();
        BigInteger abs1 = k1.abs();
        BigInteger abs2 = k2.abs();
        // Window width follows the longer half and is clamped to 2 through 16, e.g. a computed 20
        // becomes 16.
        int max = Math.max(2, Math.min(16, WnafUtil.windowWidth(Math.max(abs1.bitLength(), abs2.bitLength()))));
        Point mapped = WnafUtil.mapWithPrecomp(p, max, pointMap);
        PrecompInfo info1 = WnafUtil.precompute(p);
        PrecompInfo info2 = WnafUtil.precompute(mapped);
        // Negative scalar halves swap the plain and negated tables
        Point[] positive = sign1 < 0 ? info1.negatedPoints : info1.points;
        Point[] positive2 = sign2 < 0 ? info2.negatedPoints : info2.points;
        Point[] negative = sign1 < 0 ? info1.points : info1.negatedPoints;
        Point[] negative2 = sign2 < 0 ? info2.points : info2.negatedPoints;
        return ShamirUtil.shamirsTrick(positive, negative, WnafUtil.generateWnaf(max, abs1), positive2, negative2, WnafUtil.generateWnaf(max, abs2));
    }
}
