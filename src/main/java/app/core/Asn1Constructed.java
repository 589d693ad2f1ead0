package app.core;

/**
 * Base of values built from other values, such as a sequence of names. The ASN.1 object is the
 * primitive value the subclass builds.
 */
public abstract class Asn1Constructed implements Asn1Holder {
    @Override
    public abstract Asn1Value toPrimitive();

    @Override
    public Asn1Value asn1Object() {
        return toPrimitive();
    }
}
