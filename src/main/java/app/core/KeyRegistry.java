package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The providers registered for algorithms, such as the basic DH one that DhStandards registers.
 */
public final class KeyRegistry {
    private static final Map<AlgorithmSpec, Object> providers = new HashMap<>();

    private KeyRegistry() {
    }

    /** Registers provider for algorithm, replacing an earlier one. */
    public static synchronized void register(AlgorithmSpec algorithm, Object provider) {
        providers.put(algorithm, provider);
    }
}
