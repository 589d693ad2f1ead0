package app.document;

/**
 * A package part the document keeps as it was loaded, for a part kind the library does not read
 * (or an external target): written back below its parent part when the package is saved.
 */
public class CustomPart {
    /** The absolute part name, or the target of an external relationship. */
    public String name;
    /** The name of the part the relationship to this part comes from; "/" for the package. */
    public String parentName = "/";
    public String relationshipType;
    /** The id of the relationship from the parent, kept from the loaded package. */
    public String relationshipId;
    public String contentType;
    /** Whether the relationship points outside the package (and there are no bytes). */
    public boolean external;
    public byte[] data;

    public void setName(String name) {
        this.name = name;
    }
}
