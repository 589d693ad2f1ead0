package core;

import java.util.HashMap;

/**
 * The default attribute values every shape starts from, by attribute key.
 */
public final class RegistryDefaults {
    public final HashMap<Integer, Object> values = new HashMap<>();
}
