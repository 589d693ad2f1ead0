package app.core;

import java.util.Map;

/**
 * A provider of text encodings, keyed by code page number.
 */
public abstract class CodePageBase {
    /** Builds a fresh map of every encoding this provider knows. */
    public abstract Map<Integer, Encoding> getEncodings();
}
