package app.core;

import java.math.BigInteger;

/**
 * The prime field GF(p) of a prime characteristic p, such as GaloisFields.gf2 and gf3.
 */
public class BigIntField implements GaloisField {
    public final BigInteger characteristic;

    public BigIntField(BigInteger characteristic) {
        this.characteristic = characteristic;
    }
}
