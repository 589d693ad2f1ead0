package app.document;

import java.util.LinkedHashMap;

/**
 * The files of an OpenDocument package by path, in the order they were added.
 */
public class d5_2 {
    public final LinkedHashMap<String, jv0> b = new LinkedHashMap<>();

    /** The file at the path, or null. */
    public jv0 a(String path) {
        return b.get(path);
    }

    /** Adds a file, replacing one at the same path. */
    public void b(jv0 file) {
        b.put(file.a, file);
    }
}
