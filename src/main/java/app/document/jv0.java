package app.document;

import app.core.MemoryStream;

/**
 * A file of an OpenDocument package: its path (a) and its content (b), kept in memory.
 */
public class jv0 {
    public final String a;
    public final MemoryStream b;

    /** A new empty file. */
    public jv0(String path) {
        this(path, new MemoryStream(0));
    }

    /** A file sharing the content of another. */
    public jv0(String path, MemoryStream content) {
        this.a = path;
        this.b = content;
    }
}
