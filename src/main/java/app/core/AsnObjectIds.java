/*
 * Registers object identifiers through interface constants whose initializers run in declaration
 * order when the interface is first initialized. Each static helper interns several identifiers
 * but returns only the last one it creates. So each such constant holds that last identifier, and
 * the others are reachable only through interning.
 */
package app.core;

/**
 * Defines some useful object identifiers.
 */
public interface AsnObjectIds {
    ObjectIdentifier SUBJECT_ATTRIBUTES = createSubjectAttributes();

    static ObjectIdentifier createSubjectAttributes() {
        new ObjectIdentifier("2.5.4.3").intern();
        new ObjectIdentifier("2.5.4.6").intern();
        new ObjectIdentifier("2.5.4.7").intern();
        new ObjectIdentifier("2.5.4.8").intern();
        new ObjectIdentifier("2.5.4.10").intern();
        new ObjectIdentifier("2.5.4.11").intern();
        return new ObjectIdentifier("2.5.4.20").intern();
    }

    /**
     * Parsed rather than constructed, and not interned here, unlike the neighbouring constants.
     */
    ObjectIdentifier NAME_ATTRIBUTE = StringParsing.parse("2.5.4.41");
    ObjectIdentifier IDENTIFIER_ALGORITHMS = createIdentifierAlgorithms();

    static ObjectIdentifier createIdentifierAlgorithms() {
        new ObjectIdentifier("2.5.4.97").intern();
        return new ObjectIdentifier("1.3.14.3.2.26").intern();
    }

    ObjectIdentifier SIGNATURE_ALGORITHMS = createSignatureAlgorithms();

    static ObjectIdentifier createSignatureAlgorithms() {
        new ObjectIdentifier("1.3.36.3.2.1").intern();
        new ObjectIdentifier("1.3.36.3.3.1.2").intern();
        return new ObjectIdentifier("2.5.8.1.1").intern();
    }

    boolean INITIALIZED = initialize();

    static boolean initialize() {
        // Child identifiers are built from a base identifier and a suffix, and only the two under
        // id_ad are interned. The method always returns true, so INITIALIZED only records that
        // this ran.
        ObjectIdentifier id_pkix = new ObjectIdentifier("1.3.6.1.5.5.7");
        new ObjectIdentifier(id_pkix, "1");
        new ObjectIdentifier("2.5.29");
        ObjectIdentifier id_ad = new ObjectIdentifier(id_pkix, "48");
        new ObjectIdentifier(id_ad, "2").intern();
        new ObjectIdentifier(id_ad, "1").intern();
        return true;
    }
}
