package app.document;

/**
 * The namespace a selector part is limited to, as in "svg|rect": null when the selector names
 * none, "*" for any namespace.
 */
public final class SelectorNamespace {
    public final String uri;

    public SelectorNamespace(String uri) {
        this.uri = uri;
    }

    /** True when the selector names a namespace (including "*"). */
    public boolean hasNamespace() {
        return uri != null;
    }

    /** True for "*|": elements of any namespace match. */
    public boolean matchesAnyNamespace() {
        return "*".equals(uri);
    }
}
