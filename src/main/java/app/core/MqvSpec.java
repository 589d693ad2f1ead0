package app.core;

import java.math.BigInteger;

/**
 * The MQV key agreement engine of DhStandards.dhMqv (finite-field MQV with a static and an
 * ephemeral key on each side).
 */
public final class MqvSpec {
    /**
     * The shared secret (tB * yB^TB)^S mod p, where S = (r + TA * x) mod q, x and r are the own
     * static and ephemeral private values, yB and tB the other party's static and ephemeral public
     * values, and T of a public value is its low w bits plus 2^w, w half the bit length of q. The
     * static key's params must be a DhParameters.
     */
    public BigInteger calculate(DhPrivateKey staticKey, DhKeyPair ephemeral, DhPublicKey otherStatic,
            DhPublicKey otherEphemeral) {
        DhParameters params = (DhParameters) staticKey.params;
        DhPrivateKey ephemeralKey = (DhPrivateKey) ephemeral.privateKey;
        DhPublicKey ephemeralPublic = (DhPublicKey) ephemeral.publicKey;
        int w = (params.order.bitLength() + 1) / 2;
        BigInteger ownT = associate(ephemeralPublic.value, w);
        BigInteger otherT = associate(otherEphemeral.value, w);
        BigInteger s = ephemeralKey.value.add(ownT.multiply(staticKey.value)).mod(params.order);
        BigInteger base = otherEphemeral.value.multiply(otherStatic.value.modPow(otherT, params.prime))
                .mod(params.prime);
        return base.modPow(s, params.prime);
    }

    /** The low w bits of a public value plus 2^w. */
    private static BigInteger associate(BigInteger publicValue, int w) {
        BigInteger power = BigInteger.ONE.shiftLeft(w);
        return publicValue.mod(power).add(power);
    }
}
