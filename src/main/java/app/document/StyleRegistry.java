package app.document;

import java.util.HashMap;

/**
 * Style attribute sets registered by id, such as the paragraph formats a sink assigns to the
 * paragraphs it writes.
 */
public final class StyleRegistry {
    public final HashMap<Integer, StyleAttributes> entries = new HashMap<>();

    public void register(int id, StyleAttributes attributes) {
        entries.put(id, attributes);
    }

    /**
     * The attributes registered for id. A missing id gives an empty set, which is registered
     * under id when createMissing is set.
     */
    public StyleAttributes resolve(int id, boolean createMissing) {
        StyleAttributes attributes = entries.get(id);
        if (attributes == null) {
            attributes = new StyleAttributes();
            if (createMissing) {
                entries.put(id, attributes);
            }
        }
        return attributes;
    }
}
