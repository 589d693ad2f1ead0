package app.document;

/**
 * An entry of an OpenDocument manifest: a file's media type and its path in the package.
 */
public class OdfManifestEntry {
    public final String mediaType;
    public final String fullPath;

    public OdfManifestEntry(String mediaType, String fullPath) {
        this.mediaType = mediaType;
        this.fullPath = fullPath;
    }
}
