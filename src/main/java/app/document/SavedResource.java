package app.document;

/**
 * A resource file handed to a saving callback instead of being written to disk: its content type,
 * file name and the range of data that holds it.
 */
public final class SavedResource {
    /** The object the resource belongs to; null for a frame file. */
    public final Object source;
    public final String contentType;
    public final String fileName;
    public final byte[] data;
    public final int offset;
    public final int length;

    public SavedResource(Object source, String contentType, String fileName, byte[] data, int offset, int length) {
        this.source = source;
        this.contentType = contentType;
        this.fileName = fileName;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
