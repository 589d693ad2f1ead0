package l5;

/**
 * An ASN.1 object identifier, such as the one naming a digest algorithm ("2.16.840.1.101.3.4.2.1"
 * for SHA-256).
 */
public final class Oid {
    /** The dotted form of the identifier. */
    public final String id;

    public Oid(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Oid && id.equals(((Oid) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
