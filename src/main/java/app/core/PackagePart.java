package app.core;

/**
 * A part of an OPC package (such as /word/document.xml): its name, content type, bytes and its
 * own relationships.
 */
public class PackagePart {
    public final String name;
    public final String contentType;
    /** The part's bytes; a new part starts with an empty writable buffer. */
    public ByteSource stream = new BufferedByteSource(0);
    public final Relationships relationships = new Relationships();

    public PackagePart(String name, String contentType) {
        this.name = name;
        this.contentType = contentType;
    }

    /** The absolute part name a relationship of this part points at. */
    public String getTargetName(Relationship relationship) {
        return PartPaths.resolve(name, relationship.target);
    }
}
