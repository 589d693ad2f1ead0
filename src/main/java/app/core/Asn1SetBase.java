package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Base of constructed values holding a list of elements. With sort set the elements are put in
 * the order of their encodings, as DER sets require.
 */
public abstract class Asn1SetBase {
    public final ArrayList<Asn1Holder> items;

    public Asn1SetBase(Asn1Vector vector, boolean sort) {
        this.items = new ArrayList<>(vector.items);
        if (sort) {
            Collections.sort(items, (a, b) -> compareEncodings(encodingOf(a), encodingOf(b)));
        }
    }

    public Enumeration elements() {
        return Collections.enumeration(items);
    }

    public int size() {
        return items.size();
    }

    /** The length of the whole encoding. */
    public abstract int encodedLength() throws IOException;

    public abstract void encode(Asn1Writer out) throws IOException;

    private static byte[] encodingOf(Asn1Holder holder) {
        try {
            return holder.toPrimitive().getEncoded("DER");
        } catch (IOException e) {
            throw new IllegalStateException("cannot encode set element", e);
        }
    }

    /** Unsigned octet order; a shorter encoding that is a prefix of the other comes first. */
    private static int compareEncodings(byte[] a, byte[] b) {
        int length = Math.min(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int diff = (a[i] & 0xff) - (b[i] & 0xff);
            if (diff != 0) {
                return diff;
            }
        }
        return a.length - b.length;
    }
}
