package app.core;

/**
 * Marks an object that can be read as an ASN.1 structure. It declares nothing of its own.
 */
public interface Asn1Readable {
}
