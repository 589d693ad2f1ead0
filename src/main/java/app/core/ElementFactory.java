/*
 * Produces HashCore engines for SelfTest use: a given engine is copied directly, while a new
 * HashCoreImpl is first checked by SelfTest.verify against a fixed expected output under the
 * source key.
 */
package app.core;

public final class ElementFactory implements HashProviders.EngineFactory<HashCore> {
    public final AlgorithmKey source;

    @Override
    public final HashCore createEngine(HashCore original) {

        // A non-null original must be a HashCoreImpl; copies skip the self-test.
        if (original != null) {

            HashCoreImpl existing = (HashCoreImpl)original;

            return new HashCoreImpl(existing);
        }

        AlgorithmKey key = this.source;

        HashCoreImpl engine = new HashCoreImpl();
        HashProviders.ExpectedResult expected = new HashProviders.ExpectedResult(Hex.fromHexString("c14a12199c66e4ba84636b0f69144c77"));
        SelfTest.verify(key, engine, expected);
        return engine;
    }

    public ElementFactory(AlgorithmKey src) {
        this.source = src;
    }
}
