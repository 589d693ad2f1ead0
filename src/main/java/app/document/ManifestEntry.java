package app.document;

/**
 * One item of an EPUB package manifest or spine: its id, its path inside the book and its media
 * type.
 */
public final class ManifestEntry {
    public final String id;
    public final String href;
    public final String mediaType;

    public ManifestEntry(String id, String href, String mediaType) {
        this.id = id;
        this.href = href;
        this.mediaType = mediaType;
    }
}
