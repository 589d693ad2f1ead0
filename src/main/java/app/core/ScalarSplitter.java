package app.core;

import java.math.BigInteger;

/**
 * Splits a scalar k into k1 and k2 with k = k1 + k2 * lambda (mod n), for a curve endomorphism
 * that maps P to lambda * P.
 */
public interface ScalarSplitter {
    /** The two halves k1 and k2. */
    BigInteger[] decompose(BigInteger k);

    /** A wrapper whose value is the PointMap of the endomorphism. */
    TypedWrapper pointMap();
}
