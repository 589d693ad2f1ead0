package app.document;

/**
 * The key a resolved style is cached under: the selector and the style type it was resolved for.
 */
public final class StyleKey {
    public final Selector selector;
    public final int styleType;

    public StyleKey(Selector selector, int styleType) {
        this.selector = selector;
        this.styleType = styleType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StyleKey)) {
            return false;
        }
        StyleKey other = (StyleKey) o;
        return styleType == other.styleType && selector.equals(other.selector);
    }

    @Override
    public int hashCode() {
        return selector.hashCode() * 31 + styleType;
    }
}
