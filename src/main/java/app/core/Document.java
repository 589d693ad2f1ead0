package app.core;

import java.net.URL;

/**
 * A parsed XML document and the URL that relative references in it resolve against.
 */
public class Document {
    public URL baseUrl;

    public Document(URL baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The base URL, or null when the document came from text. */
    public URL getBaseUrl() {
        return baseUrl;
    }
}
