package app.core;

import java.io.ByteArrayOutputStream;

/**
 * The DER form of a distinguished name's sequence: each relative name becomes a SET of
 * SEQUENCE { type OID, value }, and the SETs are wrapped in one SEQUENCE.
 */
public final class SequenceView extends Asn1Value {

    public SequenceView(Asn1Entry[] elements) {
        super(0x30, encode(elements));
    }

    private static byte[] encode(Asn1Entry[] elements) {
        ByteArrayOutputStream names = new ByteArrayOutputStream();
        for (Asn1Entry entry : elements) {
            if (entry == null) {
                continue;
            }
            ByteArrayOutputStream set = new ByteArrayOutputStream();
            for (AttributeTypeValue atv : entry.getAttributes()) {
                ByteArrayOutputStream pair = new ByteArrayOutputStream();
                writeBytes(pair, oid(atv.type.id));
                writeBytes(pair, atv.value.toPrimitive().encoding);
                writeBytes(set, tagged(0x30, pair.toByteArray()));
            }
            writeBytes(names, tagged(0x31, set.toByteArray()));
        }
        return tagged(0x30, names.toByteArray());
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /** tag, the DER length of body, then body. */
    private static byte[] tagged(int tag, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = body.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int count = 0;
            for (int l = length; l > 0; l >>>= 8) {
                count++;
            }
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        writeBytes(out, body);
        return out.toByteArray();
    }

    /** The DER OBJECT IDENTIFIER for a dotted id such as "2.5.4.3". */
    private static byte[] oid(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        java.math.BigInteger first = new java.math.BigInteger(parts[0]).multiply(java.math.BigInteger.valueOf(40))
                .add(new java.math.BigInteger(parts.length > 1 ? parts[1] : "0"));
        writeArc(body, first);
        for (int i = 2; i < parts.length; i++) {
            writeArc(body, new java.math.BigInteger(parts[i]));
        }
        return tagged(0x06, body.toByteArray());
    }

    /** One arc in base 128, high bit set on every byte but the last. */
    private static void writeArc(ByteArrayOutputStream out, java.math.BigInteger arc) {
        int groups = Math.max(1, (arc.bitLength() + 6) / 7);
        for (int i = groups - 1; i >= 0; i--) {
            int b = arc.shiftRight(7 * i).intValue() & 0x7f;
            out.write(i > 0 ? b | 0x80 : b);
        }
    }
}
