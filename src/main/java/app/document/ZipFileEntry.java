package app.document;

/**
 * A file to be stored in a zip archive: its path in the archive and its bytes.
 */
public final class ZipFileEntry {
    public final String path;
    public final byte[] content;

    public ZipFileEntry(String path, byte[] content) {
        this.path = path;
        this.content = content;
    }
}
