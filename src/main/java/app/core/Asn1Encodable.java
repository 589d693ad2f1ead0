package app.core;

/**
 * An object with a DER form, reached through its primitive value. It declares nothing of its own.
 */
public interface Asn1Encodable extends Asn1Holder {
}
