package app.document;

import app.core.MemoryStream;

/**
 * A file of an OpenDocument package: its path (a) and its content (b), kept in memory.
 */
public class OdfPackageFile {
    public final String a;
    public final MemoryStream b;

    /** A new empty file. */
    public OdfPackageFile(String path) {
        this(path, new MemoryStream(0));
    }

    /** A file sharing the content of another. */
    public OdfPackageFile(String path, MemoryStream content) {
        this.a = path;
        this.b = content;
    }
}
