package app.core;

/**
 * An ASN.1 value that is a character string.
 */
public interface Asn1StringValue {
    String getString();
}
