package app.document;

import java.util.HashMap;

/**
 * The parts of a document package by part kind (7 is the settings part).
 */
public class DocumentPackage {
    public final HashMap<Integer, Object> parts = new HashMap<>();

    /** The part of the given kind, or null when the package has none. */
    public Object getPart(int kind) {
        return parts.get(kind);
    }
}
