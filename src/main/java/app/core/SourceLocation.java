package app.core;

import java.net.URL;

/**
 * Where a document comes from: its system id as given and the URL it resolves to.
 */
public class SourceLocation {
    public final String systemId;
    public final URL url;

    public SourceLocation(String systemId, URL url) {
        this.systemId = systemId;
        this.url = url;
    }

    /** A location, or null when neither the system id nor the URL is known. */
    public static SourceLocation of(String systemId, URL url) {
        if (systemId == null && url == null) {
            return null;
        }
        return new SourceLocation(systemId, url);
    }

    /** A location with the same system id and URL (both are immutable, so they are shared). */
    public SourceLocation copy() {
        return new SourceLocation(systemId, url);
    }
}
