package app.core;

/**
 * A namespace prefix and the URI it is bound to.
 */
public final class PrefixBinding {
    public final String prefix;
    public final String namespaceUri;

    public PrefixBinding(String prefix, String namespaceUri) {
        this.prefix = prefix;
        this.namespaceUri = namespaceUri;
    }
}
