package app.core;

import java.text.Normalizer;
import java.util.ArrayDeque;

/**
 * A converter of a given kind. Color converters (such as LabConverter, kind 17) turn color
 * components into RGB. Used as a character converter it takes characters a charset cannot
 * encode and hands back a close substitute: the compatibility decomposition without combining
 * marks, so "é" becomes "e" and "ﬁ" becomes "fi".
 */
public class Converter {
    public final int kind;
    private final StringBuilder input = new StringBuilder();
    private final ArrayDeque<Character> output = new ArrayDeque<>();

    public Converter(int kind) {
        this.kind = kind;
    }

    /** Queues one character for conversion. */
    public void put(char c) {
        input.append(c);
    }

    /** Queues a surrogate pair for conversion. */
    public void putPair(char high, char low) {
        input.append(high).append(low);
    }

    /**
     * Converts the queued characters into the output. Returns true while queued input remains
     * for another pass; one pass converts everything, so it returns false.
     */
    public boolean process() {
        if (input.length() == 0) {
            return false;
        }
        String decomposed = Normalizer.normalize(input, Normalizer.Form.NFKD);
        input.setLength(0);
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            int type = Character.getType(c);
            if (type != Character.NON_SPACING_MARK && type != Character.ENCLOSING_MARK
                    && type != Character.COMBINING_SPACING_MARK) {
                output.add(c);
            }
        }
        return false;
    }

    /** The number of converted characters not yet taken. */
    public int available() {
        return output.size();
    }

    /** Takes the next converted character. */
    public char next() {
        return output.remove();
    }

    /**
     * Converts L*a*b* components (each 0..255) into RGB in fs. Only color converters of a Lab
     * kind do this.
     */
    public void labToRgb(float lightness, float aValue, float bValue, float[] fs) {
        throw new IllegalStateException("A converter of kind " + kind + " does not convert Lab colors.");
    }
}
