package app.core;

import java.math.BigInteger;
import java.util.Hashtable;

/**
 * A strategy object of a given kind. For distinguished names it decides equality and the
 * printed form; for curve points it multiplies a point by a scalar (plain double-and-add here,
 * which faster multipliers override).
 */
public abstract class Asn1Comparator {
    public final int kind;
    /** Display names of attribute types (OID to "CN", "O" ...); types not in it print as their id. */
    public final Hashtable<l5.Oid, String> symbols = new Hashtable<>();

    /** The text of an element that holds text (such as a type 12 element), or null. */
    public ContentSource getBuffer() {
        return null;
    }

    /** The length of the element's text: that of its buffer, 0 without one. */
    public int length() {
        ContentSource buffer = getBuffer();
        return buffer != null ? buffer.length() : 0;
    }

    protected Asn1Comparator(int kind) {
        this.kind = kind;
        symbols.put(new l5.Oid("2.5.4.3"), "CN");
        symbols.put(new l5.Oid("2.5.4.6"), "C");
        symbols.put(new l5.Oid("2.5.4.7"), "L");
        symbols.put(new l5.Oid("2.5.4.8"), "ST");
        symbols.put(new l5.Oid("2.5.4.10"), "O");
        symbols.put(new l5.Oid("2.5.4.11"), "OU");
        symbols.put(new l5.Oid("2.5.4.5"), "SERIALNUMBER");
        symbols.put(new l5.Oid("0.9.2342.19200300.100.1.25"), "DC");
        symbols.put(new l5.Oid("1.2.840.113549.1.9.1"), "E");
    }

    /**
     * Names are equal when they have the same number of entries and each entry equals the one at
     * the same place.
     */
    public boolean areEqual(DerSequence a, DerSequence b) {
        Asn1Entry[] first = a.copyElements();
        Asn1Entry[] second = b.copyElements();
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i != first.length; i++) {
            if (!PrintUtils.rdnSequencesEqual(first[i], second[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * The printed name: entries joined by ',' and the attributes of a multi-valued entry by '+',
     * each as TYPE=value.
     */
    public String format(DerSequence name) {
        StringBuffer text = new StringBuffer();
        boolean first = true;
        for (Asn1Entry entry : name.copyElements()) {
            if (!first) {
                text.append(',');
            }
            first = false;
            AttributeTypeValue[] attributes = entry.getAttributes();
            for (int i = 0; i < attributes.length; i++) {
                if (i > 0) {
                    text.append('+');
                }
                PrintUtils.appendAttribute(text, attributes[i], symbols);
            }
        }
        return text.toString();
    }

    /**
     * k times p by double-and-add over the bits of |k|; a negative k multiplies the negated point.
     */
    public Point multiply(Point p, BigInteger k) {
        if (k.signum() < 0) {
            return multiply(p.negate(), k.negate());
        }
        Point result = null;
        Point addend = p;
        for (int i = 0; i < k.bitLength(); i++) {
            if (k.testBit(i)) {
                result = result == null ? addend : result.add(addend);
            }
            addend = addend.twice();
        }
        // Zero times p is the point at infinity, p + (-p).
        return result == null ? p.add(p.negate()) : result;
    }
}
