/*
 * Supplies hash engines: an existing HashEngineImpl is copied, and with none given, a fresh engine
 * for the default engine algorithm is created without a self-test.
 */
package app.core;

public final class RecordCopier implements HashProviders.EngineFactory<HashCore> {
    @Override
    public final HashCore createEngine(HashCore chain) {
        if (chain != null) {
            HashEngineImpl existing = (HashEngineImpl)chain;

            return new HashEngineImpl(existing);
        }

        return HashEngines.create(HashEngines.Algorithms.engineDefault);
    }
}
