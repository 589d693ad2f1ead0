package app.document;

import app.core.Encoding;

/**
 * Options for importing plain text: the encoding to read it in (null to use the default) and
 * whether the options are in force.
 */
public final class ParseOptions {
    public Encoding encoding;
    public boolean enabled;

    public ParseOptions(Encoding encoding, boolean enabled) {
        this.encoding = encoding;
        this.enabled = enabled;
    }
}
