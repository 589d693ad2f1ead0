package app.document;

/**
 * A file of an ePub package: its name (its path inside the OEBPS folder), its media type and its
 * content.
 */
public abstract class ManifestItem {
    public final String name;
    public final String mediaType;

    public ManifestItem(String name, String mediaType) {
        this.name = name;
        this.mediaType = mediaType;
    }

    /** The bytes of the file. */
    public abstract byte[] getContent();
}
