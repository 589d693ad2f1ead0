package app.document;

import java.util.LinkedHashMap;

/**
 * The files of an OpenDocument package by path, in the order they were added.
 */
public class OdfPackageFiles {
    public final LinkedHashMap<String, OdfPackageFile> b = new LinkedHashMap<>();

    /** The file at the path, or null. */
    public OdfPackageFile a(String path) {
        return b.get(path);
    }

    /** Adds a file, replacing one at the same path. */
    public void b(OdfPackageFile file) {
        b.put(file.a, file);
    }
}
