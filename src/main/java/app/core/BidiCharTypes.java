package app.core;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.Normalizer2;
import java.util.HashMap;

/**
 * Unicode char properties the bidi and normalization passes read: bidi types, mirrored forms,
 * combining classes, decompositions and compositions, taken from the platform's ICU data.
 */
public final class BidiCharTypes {
    /** Each BMP char that has a decomposition (canonical or compatibility) mapped to it, one level deep. */
    public static final HashMap<Character, String> decompositions = new HashMap<>();

    /** Canonical compositions of a char pair, looked up by (first << 16) | second. */
    public static final CompositionTable compositions = new CompositionTable();

    static {
        Normalizer2 nfkd = Normalizer2.getNFKDInstance();
        for (int c = 0; c <= 0xffff; c++) {
            String decomposition = Character.isSurrogate((char) c) ? null : nfkd.getRawDecomposition(c);
            if (decomposition != null) {
                decompositions.put((char) c, decomposition);
            }
        }
    }

    private BidiCharTypes() {
    }

    /** The pair compositions of NFC. */
    public static final class CompositionTable {
        /** The char the pair packed in key composes to, or U+FFFF when it composes to none in the BMP. */
        public char find(int key) {
            int composite = Normalizer2.getNFCInstance().composePair(key >>> 16, key & 0xffff);
            return composite < 0 || composite > 0xffff ? '\uffff' : (char) composite;
        }
    }

    /**
     * The bidi type of c as bidiType gives it, or undefinedType for a character of undefined
     * directionality (which bidiType reports as 0, left to right).
     */
    public static int getType(char c, int undefinedType) {
        return Character.getDirectionality(c) == Character.DIRECTIONALITY_UNDEFINED ? undefinedType : bidiType(c);
    }

    /**
     * The bidi type of c: 0 L, 1 R, 2 AL, 3 EN, 4 ES, 5 ET, 6 AN, 7 CS, 8 NSM, 9 BN, 10 B, 11 S,
     * 12 WS, 13 ON, 14 PDF, 15 LRE, 16 LRO, 17 RLE, 18 RLO. Isolate controls count as ON and
     * unassigned chars as L.
     */
    public static int bidiType(char c) {
        byte direction = Character.getDirectionality(c);
        switch (direction) {
            case Character.DIRECTIONALITY_UNDEFINED:
                return 0;
            case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                return 14;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                return 15;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return 16;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                return 17;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return 18;
            default:
                return direction <= Character.DIRECTIONALITY_OTHER_NEUTRALS ? direction : 13;
        }
    }

    /** The mirrored form of c, such as ')' for '(', or c itself. */
    public static char mirror(char c) {
        int mirrored = UCharacter.getMirror(c);
        return mirrored > 0xffff ? c : (char) mirrored;
    }

    /** The canonical combining class of c; 0 for a starter. */
    public static int combiningClass(char c) {
        return UCharacter.getCombiningClass(c);
    }

    /**
     * 0 when c's decomposition is canonical (or c has none), else the ICU kind of its
     * compatibility decomposition (font, compat, wide, ...).
     */
    public static int decompositionType(char c) {
        int type = UCharacter.getIntPropertyValue(c, UProperty.DECOMPOSITION_TYPE);
        return type <= UCharacter.DecompositionType.CANONICAL ? 0 : type;
    }
}
