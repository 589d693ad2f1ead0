/*
 * Writes a BER sequence with an indefinite length: a header byte, the indefinite-length marker
 * 128, each element in enumeration order, then two zero end-of-contents bytes. The length
 * computation and the writer rely on that same fixed layout.
 */
package app.core;

import java.io.IOException;
import java.util.Enumeration;

public final class BerSequence extends Asn1SetBase {

    public BerSequence(Asn1Vector vector) {
        super(vector, false);
    }

    /**
     * The total is the sum of every element's encoded length plus four bytes: two for the header
     * and indefinite-length marker, and two for the trailing zeros. For example, two elements of 3
     * and 5 bytes give 12.
     */
    @Override
    public final int encodedLength() throws IOException {
        Enumeration content = elements();
        int result = 0;
        while (content.hasMoreElements()) {
            result += ((Asn1Holder) content.nextElement()).toPrimitive().encodedLength();
        }
        return result + 2 + 2;
    }

    @Override
    public final void encode(Asn1Writer out) throws IOException {
        out.write(48 | 1);
        out.write(128);
        Enumeration content = elements();
        while (content.hasMoreElements()) {
            out.writeObject((Asn1Holder) content.nextElement());
        }
        // The two zero bytes end the indefinite-length content, and encodedLength counts them.
        out.write(0);
        out.write(0);
    }

}
