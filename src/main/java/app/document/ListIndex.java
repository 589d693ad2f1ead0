package app.document;

/**
 * A document's lists by GUID; entries is the HashIndex.
 */
public class ListIndex {
    public Object entries = new HashIndex();
}
