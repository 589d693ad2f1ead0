package app.document;

/**
 * The XML mapping of a structured tag: the namespace prefixes, the XPath into a custom XML part,
 * the part's store item id and its checksum.
 */
public class DataBinding {
    public String prefixMappings;
    public String xpath;
    public String storeItemId;
    public String storeItemChecksum;

    /** Whether the tag is mapped to no XML at all. */
    public boolean isEmpty() {
        return xpath == null || xpath.isEmpty();
    }

    /**
     * Whether the mapping needs the extended (w15) form: a mapping without a store item, or one
     * that keeps the checksum of its part.
     */
    public boolean requiresExtendedBinding() {
        return storeItemId == null || storeItemId.isEmpty() || storeItemChecksum != null;
    }

    public String getStoreItemId() {
        return storeItemId;
    }
}
