package app.core;

import java.math.BigInteger;

/**
 * The known-answer test a new DH agreement of DhStandards.DhProvider must pass: the secret of the
 * two fixed test key pairs must equal DhProvider.primeModulus, which holds that answer.
 */
public final class StaticFactory implements SelfTests.KnownAnswerTest<StaticSpec> {
    /** The provider whose engines this test checks. */
    public final DhStandards.DhProvider provider;

    public StaticFactory(DhStandards.DhProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean hasPassed(StaticSpec engine) throws Exception {
        DhKeyPair first = DhStandards.createParameters();
        DhKeyPair second = DhStandards.generateKeyPair(first);
        byte[] secret = engine.calculate((DhPrivateKey) second.privateKey, (DhPublicKey) first.publicKey);
        return new BigInteger(1, secret).equals(DhStandards.DhProvider.primeModulus);
    }
}
