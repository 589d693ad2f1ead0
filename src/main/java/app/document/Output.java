package app.document;

import java.util.LinkedHashMap;

/**
 * Where header blocks are written: their values by name, in the order written.
 */
public final class Output {
    public final LinkedHashMap<String, String> sink = new LinkedHashMap<>();
}
