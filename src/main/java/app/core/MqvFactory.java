package app.core;

/**
 * The known-answer test a new MQV agreement of DhStandards.MqvProvider must pass: each side uses
 * one fixed test key pair as both its static and its ephemeral key, and the secret must equal
 * MqvProvider.mqvPrime, which holds that answer.
 */
public final class MqvFactory implements SelfTests.KnownAnswerTest<MqvSpec> {
    /** The provider whose engines this test checks. */
    public final DhStandards.MqvProvider provider;

    public MqvFactory(DhStandards.MqvProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean hasPassed(MqvSpec engine) {
        DhKeyPair first = DhStandards.createParameters();
        DhKeyPair second = DhStandards.generateKeyPair(first);
        DhPublicKey otherKey = (DhPublicKey) second.publicKey;
        return engine.calculate((DhPrivateKey) first.privateKey, first, otherKey, otherKey)
                .equals(DhStandards.MqvProvider.mqvPrime);
    }
}
