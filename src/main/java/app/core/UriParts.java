package app.core;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The parsed parts of a URI: scheme, authority, host and path, with the text they were parsed
 * from or are rebuilt into.
 */
public class UriParts {
    public String scheme;
    public String authority;
    public String host;
    /** The decoded path. */
    public String path;
    /** The path as written, with its escapes. */
    public String rawPath;
    /** The whole URI as text; null until built by ensureText. */
    public String text;

    /** Parses a URI; a registry-based authority is kept without a host. */
    public UriParts(String s) throws URISyntaxException {
        URI uri = new URI(s);
        this.text = s;
        this.scheme = uri.getScheme();
        this.authority = uri.getRawAuthority();
        this.host = uri.getHost();
        this.path = uri.getPath();
        this.rawPath = uri.getRawPath();
    }

    /** A hierarchical URI from its scheme, host (may be empty) and path. */
    public UriParts(String scheme, String host, String path) {
        this.scheme = scheme;
        this.host = host;
        this.authority = host;
        this.path = path;
        this.rawPath = path;
    }

    /** The value of a hex digit, or -1 when c is not one. */
    public static int hexValue(char c) {
        return Character.digit(c, 16);
    }

    /** Builds text from the parts when it is not set yet. */
    public void ensureText() {
        if (text != null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (scheme != null) {
            sb.append(scheme).append(':');
        }
        if (authority != null) {
            sb.append("//").append(authority);
        } else if (host != null) {
            sb.append("//").append(host);
        }
        if (rawPath != null) {
            sb.append(rawPath);
        } else if (path != null) {
            sb.append(path);
        }
        text = sb.toString();
    }

    /** The URI as text. */
    public String toExternalForm() {
        ensureText();
        return text;
    }

    /**
     * Re-parses the text of this URI to find a server authority (user, host and port) in it.
     */
    public class Parser {
        private final String input;

        public Parser(String input) {
            this.input = input;
        }

        /**
         * Parses the input. When requireServerAuthority is set an authority that is not a server
         * authority throws URISyntaxException; the host found is stored in the URI.
         */
        public void parse(boolean requireServerAuthority) throws URISyntaxException {
            URI uri = new URI(input);
            if (requireServerAuthority) {
                uri = uri.parseServerAuthority();
            }
            host = uri.getHost();
            authority = uri.getRawAuthority();
        }
    }
}
