package app.core;

import java.math.BigInteger;

/**
 * The pairwise consistency test a new DSA signer of DsaKeys.SignerHolder must pass: a hash
 * signed with a fixed 1024-bit test key must verify with its public key.
 */
public final class DsaConsistencyCheck implements SelfTests.KnownAnswerTest<DsaSignatureEngine> {
    private static final BigInteger P = new BigInteger("fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c7", 16);
    private static final BigInteger Q = new BigInteger("9760508f15230bccb292b982a2eb840bf0581cf5", 16);
    private static final BigInteger G = new BigInteger("f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a", 16);
    private static final BigInteger X = new BigInteger("4f888f9a42b8d702b7abe3560a7db07e3d54daa1", 16);
    private static final BigInteger Y = new BigInteger("c9aeea0716c58d99a0f5caec0a1172887d60fb979a5b688a02954c35f72b05e8a621187c5746cfbc6905b2a506b02351cbdecf25423672c8774cb6fd8f5339bf528b651a9f4f927dbd902a17bb61161e7016a50599805b013ba7b0f524318793db7d1bf6e97223e86c4c05e6942963ee61f0d833f212cb6f5367e2c95fbe480a", 16);
    /** The SHA-1 hash of "abc", the message signed. */
    private static final byte[] HASH = Hex.fromHexString("a9993e364706816aba3e25717850c26c9cd0d89d");

    /** The provider whose engines this test checks. */
    public final DsaKeys.SignerHolder provider;

    public DsaConsistencyCheck(DsaKeys.SignerHolder provider) {
        this.provider = provider;
    }

    @Override
    public boolean hasPassed(DsaSignatureEngine engine) {
        DsaDomainParameters domain = new DsaDomainParameters(P, Q, G);
        engine.init(true, new DsaPrivateKeyParams(X, domain));
        byte[] signature = engine.generateSignature(HASH);
        engine.init(false, new DsaPublicKeyParams(Y, domain));
        return engine.verifySignature(HASH, signature);
    }
}
