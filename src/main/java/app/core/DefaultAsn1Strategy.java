package app.core;

/**
 * The name strategy sequences use unless told otherwise: the common X.500 symbols and plain
 * entry-by-entry equality.
 */
public final class DefaultAsn1Strategy extends Asn1Comparator {
    public static final DefaultAsn1Strategy INSTANCE = new DefaultAsn1Strategy();

    private DefaultAsn1Strategy() {
        super(0);
    }
}
