package app.core;

import java.math.BigInteger;

/**
 * Constants of the secp160r2 curve.
 */
public final class Curve160 {
    /** The field prime, 2^160 - 2^32 - 21389. */
    public static final BigInteger PRIME = new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFAC73", 16);

    private Curve160() {
    }
}
