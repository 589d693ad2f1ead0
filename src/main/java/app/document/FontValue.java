package app.document;

/**
 * A font-family value: a generic family keyword such as monospace, or a family name.
 */
public final class FontValue {
    public final CssValues generic;
    public final String family;

    public FontValue(CssValues generic) {
        this.generic = generic;
        this.family = generic.keyword;
    }

    /** A family name, such as Arial. */
    public FontValue(String family) {
        this.generic = null;
        this.family = family;
    }

    @Override
    public String toString() {
        return family;
    }
}
