package app.document;

import app.core.BufferedByteSource;
import app.core.Encoding;

import java.util.Arrays;

/**
 * A resource file handed to a saving callback instead of being written to disk: its file name
 * (name), its content type (mediaType) and the range of data that holds it. A text resource,
 * such as a page, also names the encoding of its text.
 */
public final class SavedResource extends ManifestItem {
    /** The object the resource belongs to; null for a frame file. */
    public final Object source;
    /** The encoding of a text resource's bytes; null for binary data. */
    public final Encoding encoding;
    public final byte[] data;
    public final int offset;
    public final int length;

    public SavedResource(Object source, String contentType, String fileName, byte[] data, int offset, long length) {
        super(fileName, contentType);
        this.source = source;
        this.encoding = null;
        this.data = data;
        this.offset = offset;
        this.length = (int) length;
    }

    /** A text resource, its bytes (in encoding) taken from what was written to content. */
    public SavedResource(Encoding encoding, String contentType, String fileName, BufferedByteSource content) {
        super(fileName, contentType);
        this.source = null;
        this.encoding = encoding;
        this.data = content.toByteArray();
        this.offset = 0;
        this.length = data.length;
    }

    @Override
    public byte[] getContent() {
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
