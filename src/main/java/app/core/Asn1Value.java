package app.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A DER-encoded ASN.1 value. Character strings decode to Asn1StringValue; other values keep their
 * encoding.
 */
public abstract class Asn1Value implements Asn1Holder {
    public final int tag;
    public final byte[] encoding;

    protected Asn1Value(int tag, byte[] encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public Asn1Value asn1Object() {
        return this;
    }

    /** The length of the whole encoding: identifier, length octets and contents. */
    public int encodedLength() {
        return encoding.length;
    }

    /** The value's encoding; only "DER" (and the equal "BER" form) is known. */
    public byte[] getEncoded(String format) throws IOException {
        if (!"DER".equals(format) && !"BER".equals(format)) {
            throw new IOException("unknown encoding: " + format);
        }
        return encoding.clone();
    }

    /** A string value: UTF8String, PrintableString, IA5String, BMPString and the like. */
    public static final class Text extends Asn1Value implements Asn1StringValue {
        public final String text;

        Text(int tag, byte[] encoding, String text) {
            super(tag, encoding);
            this.text = text;
        }

        @Override
        public String getString() {
            return text;
        }
    }

    /** Any other value, kept as its encoding. */
    public static final class Raw extends Asn1Value {
        Raw(int tag, byte[] encoding) {
            super(tag, encoding);
        }
    }

    /** Parses one DER value that fills data. */
    public static Asn1Value parse(byte[] data) throws IOException {
        if (data.length < 2) {
            throw new IOException("truncated ASN.1 value");
        }
        int tag = data[0] & 0xff;
        int pos = 1;
        int length = data[pos++] & 0xff;
        if (length > 0x7f) {
            int count = length & 0x7f;
            if (count == 0 || count > 4 || pos + count > data.length) {
                throw new IOException("invalid ASN.1 length");
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = length << 8 | (data[pos++] & 0xff);
            }
        }
        if (length < 0 || pos + length != data.length) {
            throw new IOException("ASN.1 length does not match the data");
        }
        byte[] body = Arrays.copyOfRange(data, pos, pos + length);
        switch (tag) {
            case 12:
                return new Text(tag, data, new String(body, StandardCharsets.UTF_8));
            case 18:
            case 19:
            case 20:
            case 22:
            case 26:
                return new Text(tag, data, new String(body, StandardCharsets.ISO_8859_1));
            case 30:
                return new Text(tag, data, new String(body, StandardCharsets.UTF_16BE));
            case 28:
                return new Text(tag, data, new String(body, java.nio.charset.Charset.forName("UTF-32BE")));
            default:
                return new Raw(tag, data);
        }
    }
}
