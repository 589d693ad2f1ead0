package app.core;

/**
 * An ASN.1 value kept as it was encoded, written out as its DER bytes rather than as text.
 */
public class SpanData implements Asn1Holder {
    public final Asn1Value value;

    public SpanData(Asn1Value value) {
        this.value = value;
    }

    @Override
    public Asn1Value asn1Object() {
        return value;
    }
}
