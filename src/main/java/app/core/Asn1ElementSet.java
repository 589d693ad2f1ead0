package app.core;

import java.io.IOException;
import java.util.List;

/**
 * Reads the attributes of one relative distinguished name: a SET of SEQUENCE { type OID, value }.
 */
public final class Asn1ElementSet {
    private Asn1ElementSet() {
    }

    /**
     * The attributes of element, which is an attribute array, a single attribute or a SET value.
     */
    public static AttributeTypeValue[] from(Object element) {
        if (element instanceof AttributeTypeValue[]) {
            return (AttributeTypeValue[]) element;
        }
        if (element instanceof AttributeTypeValue) {
            return new AttributeTypeValue[]{(AttributeTypeValue) element};
        }
        Asn1Sequence set = Asn1Sequence.from(element);
        AttributeTypeValue[] attributes = new AttributeTypeValue[set.size()];
        try {
            for (int i = 0; i < attributes.length; i++) {
                List<Asn1Value> pair = Asn1Sequence.readElements(set.elements.get(i).encoding);
                if (pair.size() != 2 || pair.get(0).tag != 6) {
                    throw new IllegalArgumentException("badly sized AttributeTypeAndValue");
                }
                attributes[i] = new AttributeTypeValue(new l5.Oid(decodeOid(pair.get(0).encoding)), pair.get(1));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid RDN: " + e.getMessage(), e);
        }
        return attributes;
    }

    /** The dotted form of a DER OBJECT IDENTIFIER (short length form). */
    private static String decodeOid(byte[] encoding) {
        StringBuilder id = new StringBuilder();
        long value = 0;
        boolean first = true;
        for (int i = 2; i < encoding.length; i++) {
            value = value << 7 | (encoding[i] & 0x7f);
            if ((encoding[i] & 0x80) == 0) {
                if (first) {
                    int top = value < 80 ? (int) (value / 40) : 2;
                    id.append(top).append('.').append(value - top * 40L);
                    first = false;
                } else {
                    id.append('.').append(value);
                }
                value = 0;
            }
        }
        return id.toString();
    }
}
