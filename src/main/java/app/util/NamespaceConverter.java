package app.util;

import app.document.OoxmlNamespaces;

/**
 * Rewrites the namespace URIs of copied markup into the strict or the transitional form, so that
 * markup read from one form of package can be written into the other.
 */
public final class NamespaceConverter {
    /** Whether URIs are turned into their strict form (else into their transitional form). */
    public final boolean toStrict;
    /** The kind of markup the converter is made for; the callers pass 1, DrawingML markup. */
    public final int kind;

    public NamespaceConverter(boolean toStrict, int kind) {
        this.toStrict = toStrict;
        this.kind = kind;
    }

    /** The URI in the target form; a URI without another form is kept. */
    public String convert(String uri) {
        return OoxmlNamespaces.convert(uri, toStrict);
    }
}
