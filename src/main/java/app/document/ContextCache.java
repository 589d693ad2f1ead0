package app.document;

import java.util.HashMap;

/**
 * The services a field context keeps for the fields evaluated in it, one of each class (such as
 * the sequence numbers of a LayoutCache), made by the first field that asks.
 */
public final class ContextCache {
    private final HashMap<Class<?>, Object> services = new HashMap<>();

    /** The service of created's class already kept, or created, which is kept from now on. */
    public Object getOrCreate(Object created) {
        return services.computeIfAbsent(created.getClass(), key -> created);
    }
}
