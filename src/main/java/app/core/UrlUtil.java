package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * URL helpers for document loading: resolving system ids, opening streams, the default base.
 */
public final class UrlUtil {
    /** Matches a file URL or a path with a Windows drive letter. */
    public static final Pattern filePattern = Pattern.compile("^(file:.*|[A-Za-z]:[\\\\/].*)$");

    private UrlUtil() {
    }

    /**
     * Resolves a system id against a base URL. An id that is not a URL is taken as a file path
     * when there is no base.
     */
    public static URL resolve(String systemId, URL base) {
        try {
            if (base == null) {
                try {
                    return new URL(systemId);
                } catch (MalformedURLException e) {
                    return new File(systemId).getAbsoluteFile().toURI().toURL();
                }
            }
            return new URL(base, systemId);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Invalid system id '" + systemId + "'", e);
        }
    }

    /** Opens the URL for reading; failures are rethrown unchecked. */
    public static InputStream openStream(URL url) {
        try {
            return url.openStream();
        } catch (IOException e) {
            throw new IllegalStateException("Can not open " + url, e);
        }
    }

    /** The current working directory as a URL, used when a document has no base. */
    public static URL defaultBaseUrl() {
        try {
            return new File(".").getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
