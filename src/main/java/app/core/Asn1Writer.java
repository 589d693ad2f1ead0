package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes ASN.1 encodings to a stream: raw octets, definite lengths, and whole values.
 */
public class Asn1Writer {
    public final OutputStream out;

    public Asn1Writer(OutputStream out) {
        this.out = out;
    }

    /** Writes one octet. */
    public void write(int b) throws IOException {
        out.write(b);
    }

    /** Writes a definite length in the short form below 128 and the long form above. */
    public void writeLength(int length) throws IOException {
        if (length < 128) {
            out.write(length);
            return;
        }
        int count = 1;
        for (int rest = length >>> 8; rest != 0; rest >>>= 8) {
            count++;
        }
        out.write(0x80 | count);
        for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
            out.write(length >>> shift);
        }
    }

    /** Writes a one-octet identifier, the length of content, and content. */
    public void writeEncoded(int tag, byte[] content) throws IOException {
        out.write(tag);
        writeLength(content.length);
        out.write(content);
    }

    /**
     * Writes an identifier of class and constructed bits flags with tag number tagNo (in the
     * high-tag-number form from 31 up), then the length and content.
     */
    public void writeTagged(int flags, int tagNo, byte[] content) throws IOException {
        if (tagNo < 31) {
            out.write(flags | tagNo);
        } else {
            out.write(flags | 0x1f);
            int groups = 1;
            for (int rest = tagNo >>> 7; rest != 0; rest >>>= 7) {
                groups++;
            }
            for (int shift = (groups - 1) * 7; shift > 0; shift -= 7) {
                out.write(0x80 | (tagNo >>> shift) & 0x7f);
            }
            out.write(tagNo & 0x7f);
        }
        writeLength(content.length);
        out.write(content);
    }

    /** Writes the encoding of the holder's primitive value; null is written as an ASN.1 NULL. */
    public void writeObject(Asn1Holder holder) throws IOException {
        if (holder == null) {
            out.write(5);
            out.write(0);
            return;
        }
        out.write(holder.toPrimitive().getEncoded("DER"));
    }
}
