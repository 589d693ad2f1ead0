package app.core;

/**
 * Something that has an ASN.1 value, such as the value of a name attribute.
 */
public interface Asn1Holder {
    Asn1Value asn1Object();

    /** The primitive ASN.1 value; by default the holder's ASN.1 object. */
    default Asn1Value toPrimitive() {
        return asn1Object();
    }
}
