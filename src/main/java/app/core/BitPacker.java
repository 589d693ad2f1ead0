package app.core;

/**
 * Bit-level helpers: two floats packed in a long (the first in the low half, the second in the
 * high half), bit spreading for GF(2) squaring, argument checks, and document building.
 */
public final class BitPacker {
    private BitPacker() {
    }

    /** The float in the high 32 bits of a packed pair. */
    public static float highFloat(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    /** The y of a packed point. */
    public static float getY(long location) {
        return highFloat(location);
    }

    /** The height of a packed size. */
    public static float getHeight(long size) {
        return highFloat(size);
    }

    /** Packs two floats, the first in the low half. */
    public static long packFloats(float low, float high) {
        return (Float.floatToRawIntBits(low) & 0xFFFFFFFFL) | ((long) Float.floatToRawIntBits(high) << 32);
    }

    /** Packs two floats, the first in the low half. */
    public static long packFloatPair(float first, float second) {
        return packFloats(first, second);
    }

    /** Packs a point, x in the low half. */
    public static long packPoint(float x, float y) {
        return packFloats(x, y);
    }

    /** Packs a size, width in the low half. */
    public static long packSize(float width, float height) {
        return packFloats(width, height);
    }

    /** Whether the two references are the same object. */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /** Throws IllegalArgumentException naming the argument when value is negative. */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative: " + value);
        }
    }

    /** Throws IndexOutOfBoundsException naming the argument when value is outside min..max. */
    public static void checkRange(int value, int min, int max, String name) {
        if (value < min || value > max) {
            throw new IndexOutOfBoundsException(name + " " + value + " is outside " + min + ".." + max);
        }
    }

    /**
     * Spreads the 32 bits of x over the even bits of a long (bit i goes to bit 2i), which squares
     * it as a GF(2) polynomial.
     */
    public static long spreadLow(int x) {
        long t = x & 0xFFFFFFFFL;
        t = (t | (t << 16)) & 0x0000FFFF0000FFFFL;
        t = (t | (t << 8)) & 0x00FF00FF00FF00FFL;
        t = (t | (t << 4)) & 0x0F0F0F0F0F0F0F0FL;
        t = (t | (t << 2)) & 0x3333333333333333L;
        t = (t | (t << 1)) & 0x5555555555555555L;
        return t;
    }

    /**
     * Spreads the low 16 bits of x over the even bits of an int, for the top word of a value whose
     * last word is only partly used.
     */
    public static int spreadHigh(int x) {
        int t = x & 0xFFFF;
        t = (t | (t << 8)) & 0x00FF00FF;
        t = (t | (t << 4)) & 0x0F0F0F0F;
        t = (t | (t << 2)) & 0x33333333;
        t = (t | (t << 1)) & 0x55555555;
        return t;
    }

    /** Spreads a 64-bit word into z[off] (low half) and z[off + 1] (high half). */
    public static void writeWord(long x, long[] z, int off) {
        z[off] = spreadLow((int) x);
        z[off + 1] = spreadLow((int) (x >>> 32));
    }

    /**
     * Reads an XML document from reader and returns it with its base URL: the location's URL,
     * else the base of doc. The text must be well-formed XML; otherwise WriteException says
     * where it failed. External entities are not fetched.
     */
    public static Document buildDocument(ParseOptions options, Document doc, String baseUri, DocumentSource source,
                                         String publicId, SourceLocation location, java.io.Reader reader) {
        java.net.URL base = location != null && location.url != null ? location.url : doc != null ? doc.getBaseUrl() : null;
        try {
            javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver((pub, sys) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
            org.xml.sax.InputSource input = new org.xml.sax.InputSource(reader);
            input.setPublicId(publicId);
            if (location != null && location.systemId != null) {
                input.setSystemId(location.systemId);
            } else if (baseUri != null) {
                input.setSystemId(baseUri);
            }
            builder.parse(input);
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException | java.io.IOException e) {
            throw new WriteException("Cannot read the document" + (location != null && location.systemId != null
                    ? " '" + location.systemId + "'" : "") + ": " + e.getMessage());
        }
        return new Document(base);
    }
}
