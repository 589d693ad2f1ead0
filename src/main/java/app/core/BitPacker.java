package app.core;

/**
 * Bit-level helpers: two floats packed in a long (the first in the low half, the second in the
 * high half), bit spreading for GF(2) squaring, argument checks, and document building.
 */
public final class BitPacker {
    /** Whether none of the values is null. */
    public static boolean allNotNull(Object... values) {
        for (Object value : values) {
            if (value == null) {
                return false;
            }
        }
        return true;
    }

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
     * Reads an XML document from reader and returns its tree with its base URL: the location's
     * URL, else the base of doc. The text must be well-formed XML; otherwise WriteException says
     * where it failed. External entities are not fetched.
     */
    public static Document buildDocument(ParseOptions options, Document doc, String baseUri, DocumentSource source,
                                         String publicId, SourceLocation location, java.io.Reader reader) {
        java.net.URL base = location != null && location.url != null ? location.url : doc != null ? doc.getBaseUrl() : null;
        Document result = new Document(base);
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
            result.tree = builder.parse(input);
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException | java.io.IOException e) {
            throw new WriteException("Cannot read the document" + (location != null && location.systemId != null
                    ? " '" + location.systemId + "'" : "") + ": " + e.getMessage());
        }
        return result;
    }

    /** Packs a point, x in the low half; the same as packPoint. */
    public static long pack(float x, float y) {
        return packFloats(x, y);
    }

    /** The y (high half) of a packed point. */
    public static float unpackY(long packed) {
        return highFloat(packed);
    }

    /** True for the packed value 0, which marks a point that was never set. */
    public static boolean isUnset(long packed) {
        return packed == 0L;
    }

    /** Null-safe equality by equals. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Equal contents; two null arrays are equal. */
    public static boolean areEqual(byte[] a, byte[] b) {
        return java.util.Arrays.equals(a, b);
    }

    /** Exact equality, where NaN equals NaN. */
    public static boolean areEqual(double a, double b) {
        return Double.compare(a, b) == 0 || a == b;
    }

    /** Null-safe, case-sensitive string equality. */
    public static boolean stringsEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True when other is not null and has exactly the class of self. */
    public static boolean sameClass(Object self, Object other) {
        return other != null && self.getClass() == other.getClass();
    }

    /** True when other is not null and has exactly the class of self. */
    public static boolean sameType(Object self, Object other) {
        return sameClass(self, other);
    }

    /** Rejects a null or empty argument, naming it in the exception. */
    public static void checkArgument(String value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " is null");
        }
        if (value.length() == 0) {
            throw new IllegalArgumentException(name + " is empty");
        }
    }

    /**
     * Copies size bytes from in to out; a negative size (unknown) copies until in ends.
     */
    public static void copyStream(java.io.InputStream in, ByteSource out, int size) {
        byte[] buffer = new byte[8192];
        int remaining = size;
        try {
            while (size < 0 || remaining > 0) {
                int n = in.read(buffer, 0, size < 0 ? buffer.length : Math.min(buffer.length, remaining));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                remaining -= n;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the two references are the same object (both null included). */
    public static boolean equalPair(Object a, Object b) {
        return a == b;
    }

    /** Whether the two references are the same object, as when a style is found again by name. */
    public static boolean isDuplicate(Object a, Object b) {
        return a == b;
    }

    /** Null-safe equality by equals. */
    public static boolean equalsNullable(Object a, Object b) {
        return areEqual(a, b);
    }

    /** Packs a point, x in the low half; the same as packPoint. */
    public static long packPoints(float x, float y) {
        return packFloats(x, y);
    }

    /** Adds two packed pairs half by half (a point moved by an offset or size). */
    public static long addPacked(long a, long b) {
        return packFloats(lowFloat(a) + lowFloat(b), highFloat(a) + highFloat(b));
    }

    /** The float in the low 32 bits of a packed pair. */
    public static float lowFloat(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    /** The float in the high 32 bits of a packed pair; the same as highFloat. */
    public static float unpackHigh(long packed) {
        return highFloat(packed);
    }

    /**
     * Whether c is written with Arabic text: its script extensions name Arabic, as they do for the
     * Arabic vowel marks of the inherited script.
     */
    public static boolean isSpecialChar(char c) {
        return android.icu.lang.UScript.hasScript(c, android.icu.lang.UScript.ARABIC);
    }

    /** True for white space, the Unicode space separators included. */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** True when both sheets set the same values under the same keys (two nulls match). */
    public static boolean sameStyleSet(app.document.StyleSheet a, app.document.StyleSheet b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.values.equals(b.values);
    }

    /** True when both sheets list their keys in the same order. */
    public static boolean hasSameOrder(app.document.StyleSheet a, app.document.StyleSheet b) {
        if (a == null || b == null) {
            return a == b;
        }
        return new java.util.ArrayList<>(a.values.keySet()).equals(new java.util.ArrayList<>(b.values.keySet()));
    }
}
