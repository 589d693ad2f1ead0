package app.document;

import java.util.ArrayList;

/**
 * A custom XML data part of a document: its XML bytes, its item id (a GUID in braces) and the
 * schemas its data follows.
 */
public class CustomXmlPart {
    public String id;
    public byte[] data;
    /** The schema namespace URIs, in order. */
    public final ArrayList<String> schemas = new ArrayList<>();
}
