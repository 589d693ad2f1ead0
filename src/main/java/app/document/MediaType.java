package app.document;

/**
 * The media type a MIME part's Content-Type header gives: type, subtype, boundary and its kind,
 * which tells whether the part is split into parts.
 */
public class MediaType {
    /** Kinds: no Content-Type, text, image, multipart, message/rfc822 and any other type. */
    public static final int NONE = 0;
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int MULTIPART = 3;
    public static final int MESSAGE = 4;
    public static final int OTHER = 5;

    /** The type and subtype in lower case; "" when there is no Content-Type. */
    public final String type;
    public final String subtype;
    /** The boundary parameter, or null when the header gives none. */
    public final String boundary;
    public final int kind;
    /** Whether the part's content is itself split into parts: a multipart with a boundary. */
    public final boolean isContainer;

    public MediaType(String type, String subtype, String boundary) {
        this.type = type;
        this.subtype = subtype;
        this.boundary = boundary;
        switch (type) {
            case "":
                kind = NONE;
                break;
            case "text":
                kind = TEXT;
                break;
            case "image":
                kind = IMAGE;
                break;
            case "multipart":
                kind = MULTIPART;
                break;
            case "message":
                kind = "rfc822".equals(subtype) ? MESSAGE : OTHER;
                break;
            default:
                kind = OTHER;
                break;
        }
        this.isContainer = hasParts();
    }

    /** Whether the content is split into parts by the boundary: a multipart that names one. */
    public boolean hasParts() {
        return kind == MULTIPART && boundary != null;
    }

    /**
     * Whether the parts are resources embedded in the first part (multipart/related, as in a
     * web archive).
     */
    public boolean hasEmbeddedParts() {
        return kind == MULTIPART && "related".equals(subtype);
    }

    /** Whether the content may be split into parts: any multipart, with a boundary or not. */
    public boolean mayHaveParts() {
        return kind == MULTIPART;
    }
}
