package app.core;

public final class RecordCopier implements HashEngines.EngineFactory<HashEngine> {
    @Override
    public final HashEngine createEngine(HashEngine chain) {
        if (chain != null) {
            HashEngineImpl existing = (HashEngineImpl)chain;

            return new HashEngineImpl(existing);
        }

        return HashEngines.create(HashEngines.Algorithms.engineDefault);
    }
}
