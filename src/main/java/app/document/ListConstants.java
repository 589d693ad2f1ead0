/*
 * Maps list-type, tab-type and alignment strings to the codes 0, 1 and 2. Each kind has its own
 * table, built once in the static initializer.
 */
package app.document;

import app.core.ShaderState;

/**
 * Lookup maps associated with list attributes.
 */
public final class ListConstants {
    public static ShaderState alignments;
    public static ShaderState listTypes;
    public static ShaderState tabTypes;

    static {
        ShaderState m = new ShaderState(5);

        m.put("SingleLevel", 0);
        m.put("Multilevel", 1);
        m.put("HybridMultilevel", 2);
        listTypes = m;

        // A new map for each table keeps the three sets of keys apart.
        m = new ShaderState(5);
        m.put("Tab", 0);
        m.put("Space", 1);
        m.put("Nothing", 2);
        tabTypes = m;

        m = new ShaderState(5);
        m.put("left", 0);
        m.put("center", 1);
        m.put("right", 2);
        alignments = m;
    }
}
