package app.document;

import core.ExtensionList;

/**
 * The extension list of an element, created when the first extension is read.
 */
public class ExtensionData {
    public ExtensionList extensions;

    /** True when at least one extension is stored. */
    public boolean hasExtensions() {
        return extensions != null && !extensions.uris.isEmpty();
    }
}
