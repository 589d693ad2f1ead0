package app.document;

import java.util.HashMap;

/**
 * Resolves XML namespace prefixes for one document: its default namespace URI and the known
 * prefix-to-URI map.
 */
public final class PrefixResolver {
    public final String defaultUri;
    public final HashMap<String, String> namespaces;

    public PrefixResolver(String defaultUri, HashMap<String, String> namespaces) {
        this.defaultUri = defaultUri;
        this.namespaces = namespaces;
    }
}
