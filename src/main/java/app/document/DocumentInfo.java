package app.document;

/**
 * Facts about the file a document was read from.
 */
public class DocumentInfo {
    /** A file format version number; 0 when unknown. */
    public static final class Version {
        public int value;

        public Version(int value) {
            this.value = value;
        }
    }

    /** The version of the format the document was saved in (for example 15 for Word 2013). */
    public Version formatVersion = new Version(0);

    /** The code of the format the file was read in; 0 when unknown. */
    public int format;

    public int getFormat() {
        return format;
    }
}
