package app.document;

import java.util.LinkedHashMap;

/**
 * A web extension (an add-in) of the document: the store reference it is installed from and the
 * name/value properties it keeps in the document.
 */
public class WebExtension {
    /** The extension's instance id, a GUID in braces. */
    public String id;
    /** The id of the add-in in its store. */
    public String referenceId;
    public String version;
    /** The store the add-in comes from, such as a locale ("en-US") for the public store. */
    public String store;
    /** The kind of store, such as "OMEX" (the public store) or "FileSystem". */
    public String storeType;
    /** Whether the extension is shown as a snapshot and not run. */
    public boolean frozen;
    /** The settings the add-in keeps in the document, by name. */
    public final LinkedHashMap<String, String> properties = new LinkedHashMap<>();
}
