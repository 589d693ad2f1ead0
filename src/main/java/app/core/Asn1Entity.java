/*
 * Combines the Asn1Readable and Asn1Holder contracts into one type without adding members.
 */
package app.core;

public interface Asn1Entity extends Asn1Readable, Asn1Holder {
}
