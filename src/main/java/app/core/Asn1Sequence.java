/*
 * Holds a constructed DER value together with the values its contents split into. from returns an
 * existing sequence as it is, or takes raw bytes or any holder's primitive value, checks that it
 * is constructed, and passes that value's whole encoding to readElements. readElements walks the
 * contents one element at a time and parses each with Asn1Value.parse.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * An ASN.1 SEQUENCE (or SET) as its list of element values, read from a DER encoding.
 */
public class Asn1Sequence implements Asn1Holder {
    public final Asn1Value value;
    public final List<Asn1Value> elements;

    public Asn1Sequence(Asn1Value value, List<Asn1Value> elements) {
        this.value = value;
        this.elements = elements;
    }

    /**
     * Returns source itself when it already is a sequence; otherwise reads the elements of the
     * constructed DER value source holds (or is, as bytes). Anything else is rejected.
     */
    public static Asn1Sequence from(Object source) {
        if (source instanceof Asn1Sequence) {
            return (Asn1Sequence) source;
        }
        try {
            Asn1Value value;
            if (source instanceof byte[]) {
                value = Asn1Value.parse((byte[]) source);
            } else if (source instanceof Asn1Holder) {
                value = ((Asn1Holder) source).toPrimitive();
            } else {
                throw new IllegalArgumentException("unknown object in getInstance: " + (source == null ? "null" : source.getClass().getName()));
            }
            // 0x20 is the constructed bit of the identifier octet; a primitive value has no
            // elements to split, so it is rejected.
            if ((value.tag & 0x20) == 0) {
                throw new IllegalArgumentException("object is not a constructed ASN.1 value");
            }
            return new Asn1Sequence(value, readElements(value.encoding));
        } catch (IOException e) {
            throw new IllegalArgumentException("failed to construct sequence from byte[]: " + e.getMessage(), e);
        }
    }

    /**
     * Splits the contents of one DER value into the values it holds.
     */
    public static List<Asn1Value> readElements(byte[] encoding) throws IOException {
        // Skips the outer identifier octet and its length octets: with a length byte of 0x82, two
        // more length octets follow, so the contents start at index 4.
        int pos = 1;
        int length = encoding[pos++] & 0xff;
        if (length > 0x7f) {
            pos += length & 0x7f;
        }
        ArrayList<Asn1Value> result = new ArrayList<>();
        // Each pass reads one element's identifier, length and contents; when the contents split
        // cleanly, pos lands exactly on encoding.length.
        while (pos < encoding.length) {
            int start = pos;
            pos++;
            if (pos >= encoding.length) {
                throw new IOException("truncated ASN.1 value");
            }
            int elementLength = encoding[pos++] & 0xff;
            // Long form: 0x81 0xC8 gives count 1 and length 200. A four-octet length with its top
            // bit set turns negative and is rejected by the check below.
            if (elementLength > 0x7f) {
                int count = elementLength & 0x7f;
                elementLength = 0;
                for (int i = 0; i < count && pos < encoding.length; i++) {
                    elementLength = elementLength << 8 | (encoding[pos++] & 0xff);
                }
            }
            int end = pos + elementLength;
            if (elementLength < 0 || end > encoding.length) {
                throw new IOException("ASN.1 length does not match the data");
            }
            // The copy runs from the identifier octet to the end of the contents, so
            // Asn1Value.parse gets a complete encoding that it fills exactly.
            byte[] element = new byte[end - start];
            System.arraycopy(encoding, start, element, 0, element.length);
            result.add(Asn1Value.parse(element));
            pos = end;
        }
        return result;
    }

    public int size() {
        return elements.size();
    }

    public Enumeration getObjects() {
        return Collections.enumeration(elements);
    }

    @Override
    public Asn1Value asn1Object() {
        return value;
    }
}
