package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An ASN.1 object identifier in dotted form, such as "2.5.4.3". Equal identifiers can be shared
 * through intern.
 */
public class ObjectIdentifier {
    private static final ConcurrentHashMap<String, ObjectIdentifier> pool = new ConcurrentHashMap<>();

    /** The dotted arcs, e.g. "1.3.6.1.5.5.7". */
    public final String id;

    public ObjectIdentifier(String id) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        if (!isValid(id)) {
            throw new IllegalArgumentException("string " + id + " not an OID");
        }
        this.id = id;
    }

    /** The identifier of the child arc below parent, e.g. "1.3.6.1.5.5.7" and "48". */
    public ObjectIdentifier(ObjectIdentifier parent, String arc) {
        if (!isValidArcs(arc)) {
            throw new IllegalArgumentException("string " + arc + " not a valid OID branch");
        }
        this.id = parent.id + "." + arc;
    }

    /**
     * Whether id has a first arc 0, 1 or 2 followed by at least one more arc of decimal digits.
     */
    public static boolean isValid(String id) {
        if (id.length() < 3 || id.charAt(1) != '.') {
            return false;
        }
        char first = id.charAt(0);
        return first >= '0' && first <= '2' && isValidArcs(id.substring(2));
    }

    /** Whether text is one or more dot-separated runs of decimal digits. */
    public static boolean isValidArcs(String text) {
        boolean digitSeen = false;
        for (int i = text.length() - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '.') {
                if (!digitSeen) {
                    return false;
                }
                digitSeen = false;
            } else if (c >= '0' && c <= '9') {
                digitSeen = true;
            } else {
                return false;
            }
        }
        return digitSeen;
    }

    /** The shared instance equal to this one; the first interned instance of an id is kept. */
    public ObjectIdentifier intern() {
        ObjectIdentifier existing = pool.putIfAbsent(id, this);
        return existing == null ? this : existing;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObjectIdentifier && id.equals(((ObjectIdentifier) other).id);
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
