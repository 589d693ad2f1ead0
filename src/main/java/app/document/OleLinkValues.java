package app.document;

/**
 * The VML names of the values of linked OLE objects.
 */
public final class OleLinkValues {
    private OleLinkValues() {
    }

    /** o:LinkType: how the linked object is shown. */
    public static final ValueNameTable LINK_TYPE = new ValueNameTable("Picture", "Bitmap", "EnhancedMetaFile");
}
