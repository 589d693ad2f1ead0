package app.core;

import java.net.URL;

/**
 * A parsed XML document and the URL that relative references in it resolve against.
 */
public class Document {
    public URL baseUrl;
    /** The parsed tree; null when the document was not read from text. */
    public org.w3c.dom.Document tree;

    public Document(URL baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The base URL, or null when the document came from text. */
    public URL getBaseUrl() {
        return baseUrl;
    }
}
