package app.core;

import java.util.Arrays;

/**
 * The known-answer test a new unified agreement of DhStandards.DhuProvider must pass: each side
 * uses one fixed test key pair as both its static and its ephemeral key, so the secret is the DH
 * answer twice, which DhuProvider.modulusBytes holds.
 */
public final class UnifiedFactory implements SelfTests.KnownAnswerTest<UnifiedSpec> {
    /** The provider whose engines this test checks. */
    public final DhStandards.DhuProvider provider;

    public UnifiedFactory(DhStandards.DhuProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean hasPassed(UnifiedSpec engine) throws Exception {
        DhKeyPair first = DhStandards.createParameters();
        DhKeyPair second = DhStandards.generateKeyPair(first);
        DhPrivateKey ownKey = (DhPrivateKey) second.privateKey;
        DhPublicKey otherKey = (DhPublicKey) first.publicKey;
        byte[] secret = engine.calculate(ownKey, ownKey, otherKey, otherKey);
        return Arrays.equals(secret, DhStandards.DhuProvider.modulusBytes);
    }
}
