/*
 * Gives the relationship type URI for each kind of part in a WordprocessingML package, choosing
 * the transitional or strict form by a flag fixed at construction. Most kinds are built by
 * office(), which appends a part name to one of two base prefixes, so the flag decides them all at
 * once. A few kinds have fixed URIs that are the same in both forms, and core properties has its
 * own pair. Kind numbers not listed in get() are rejected with an exception.
 */
package app.document;

/**
 * The relationship type URIs of the parts of a WordprocessingML package, by part kind, in their
 * transitional or strict (ISO/IEC 29500 strict) form.
 */
public final class RelationshipTypes {
    /**
     * Both prefixes end with a slash, so office() can append a part name directly; dropping it
     * would merge the prefix and the name.
     */
    private static final String TRANSITIONAL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
    private static final String STRICT = "http://purl.oclc.org/ooxml/officeDocument/relationships/";

    /**
     * Picks the prefix office() uses and the core-properties form; it cannot change after
     * construction, so one instance always gives URIs of one form.
     */
    public final boolean strict;

    public RelationshipTypes(boolean strict) {
        this.strict = strict;
    }

    /** The main document's relationship type. */
    public String officeDocument() {
        return office("officeDocument");
    }

    public String image() {
        return office("image");
    }

    public String oleObject() {
        return office("oleObject");
    }

    /** The relationship type of the part kind. */
    public String get(int kind) {
        // Kind numbers have gaps (4, 20, 22 to 24 and others are not handled). For example, get(6)
        // on a non-strict instance returns TRANSITIONAL + "styles".
        switch (kind) {
            case 1:
                // Core properties are handled on their own because their transitional URI does not
                // sit under the TRANSITIONAL prefix, so office() cannot build it.
                return strict ? "http://purl.oclc.org/ooxml/officeDocument/relationships/metadata/core-properties"
                        : "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
            case 2:
                return office("extended-properties");
            case 3:
                return office("custom-properties");
            case 5:
                return office("numbering");
            case 6:
                return office("styles");
            case 7:
                return office("fontTable");
            case 8:
                return office("settings");
            case 9:
                return office("webSettings");
            case 10:
                return office("theme");
            case 11:
                return office("themeOverride");
            case 12:
                return office("header");
            case 13:
                return office("footer");
            case 14:
                return office("comments");
            case 15:
                // The URIs of kinds 15 to 17, 37, 38, 42 to 44, 50, 54 and 56 are returned as they
                // stand, whatever the strict flag.
                return "http://schemas.microsoft.com/office/2011/relationships/commentsExtended";
            case 16:
                return "http://schemas.microsoft.com/office/2016/09/relationships/commentsIds";
            case 17:
                return "http://schemas.microsoft.com/office/2018/08/relationships/commentsExtensible";
            case 18:
                return office("footnotes");
            case 19:
                return office("endnotes");
            case 21:
                return office("customXml");
            case 25:
                return office("glossaryDocument");
            case 29:
                return office("subDocument");
            case 33:
                return office("control");
            case 34:
                return office("package");
            case 35:
                return office("hyperlink");
            case 36:
                return office("attachedTemplate");
            case 37:
                return "http://schemas.microsoft.com/office/2006/relationships/vbaProject";
            case 38:
                return "http://schemas.microsoft.com/office/2006/relationships/keyMapCustomizations";
            case 41:
                return office("customXmlProps");
            case 42:
                return "http://schemas.microsoft.com/office/2006/relationships/wordVbaData";
            case 43:
                return "http://schemas.microsoft.com/office/2006/relationships/vbaProjectSignature";
            case 44:
                return "http://schemas.microsoft.com/office/2006/relationships/attachedToolbars";
            case 49:
                return office("frame");
            case 50:
                return "http://schemas.microsoft.com/office/2006/relationships/activeXControlBinary";
            case 51:
                return office("transform");
            case 52:
                return office("mailMergeSource");
            case 53:
                return office("mailMergeHeaderSource");
            case 54:
                return "http://schemas.microsoft.com/office/2011/relationships/people";
            case 56:
                return "http://schemas.microsoft.com/office/2011/relationships/webextensiontaskpanes";
            default:
                // Any kind without a case above lands here, including the gaps between the listed
                // numbers.
                throw new IllegalArgumentException("Unknown part kind " + kind);
        }
    }

    /**
     * For example, office("theme") returns STRICT + "theme" when strict is true and TRANSITIONAL +
     * "theme" otherwise.
     */
    private String office(String name) {
        return (strict ? STRICT : TRANSITIONAL) + name;
    }
}
