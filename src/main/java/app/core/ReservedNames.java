package app.core;

/**
 * Font family names that are reserved for system use and must not be embedded under their own
 * names.
 */
public final class ReservedNames {
    /** The reserved family names. */
    public static final String[] NAMES = {
            "Symbol", "Wingdings", "Wingdings 2", "Wingdings 3", "Webdings", "Marlett", "MT Extra",
    };

    private ReservedNames() {
    }
}
