package app.document;

import java.util.ArrayList;

/**
 * One part of a MIME (multipart) text: where its content (headers and body) lies in the source,
 * its media type, the part it belongs to and the parts split from it.
 */
public class MimePart {
    public final String source;
    /** The part this one was split from, or the container of the whole text. */
    public final MimePart parent;
    public final MediaType mediaType;
    public final int offset;
    public final int length;
    public final ArrayList<MimePart> parts = new ArrayList<>();

    public MimePart(String source, MimePart parent, MediaType mediaType, int offset, int length) {
        this.source = source;
        this.parent = parent;
        this.mediaType = mediaType;
        this.offset = offset;
        this.length = length;
    }
}
