package app.document;

/**
 * The namespace URIs a WordprocessingML part is written with, in their transitional or strict
 * form: 0 relationships, 1 the WordprocessingML main namespace, 2 math, 3 the schema library.
 */
public final class OoxmlNamespaces {
    private static final String[] TRANSITIONAL = {
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
            "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
            "http://schemas.openxmlformats.org/officeDocument/2006/math",
            "http://schemas.openxmlformats.org/schemaLibrary/2006/main"};
    private static final String[] STRICT = {
            "http://purl.oclc.org/ooxml/officeDocument/relationships",
            "http://purl.oclc.org/ooxml/wordprocessingml/main",
            "http://purl.oclc.org/ooxml/officeDocument/math",
            "http://purl.oclc.org/ooxml/schemaLibrary/main"};

    public final boolean strict;

    public OoxmlNamespaces(boolean strict) {
        this.strict = strict;
    }

    /** The URI of the namespace kind in the strict or transitional form. */
    public static String uri(int kind, boolean strict) {
        return (strict ? STRICT : TRANSITIONAL)[kind];
    }

    public String uri(int kind) {
        return uri(kind, strict);
    }

    public String relationshipsUri() {
        return uri(0);
    }

    public String wordprocessingUri() {
        return uri(1);
    }

    public String mathUri() {
        return uri(2);
    }
}
