package app.core;

import java.util.HashMap;

/**
 * The context formats are created in. Equal unfrozen formats are interned in its cache, so a
 * document keeps one instance of each distinct format.
 */
public class FormatContext {
    /** Each interned format, keyed by itself. */
    public final HashMap<Object, Object> cache = new HashMap<>();
}
