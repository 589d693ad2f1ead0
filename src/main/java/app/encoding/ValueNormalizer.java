package app.encoding;

import app.core.Asn1Holder;
import app.core.PrintUtils;

/**
 * The canonical text of a name attribute's value, by which values of distinguished names are
 * compared and hashed: the escaped value with spaces normalized (see PrintUtils.canonicalizeName).
 */
public final class ValueNormalizer {
    private ValueNormalizer() {
    }

    /** The escaped, canonicalized text of value; values differing only in runs of spaces give the same text. */
    public static String normalize(Asn1Holder value) {
        return PrintUtils.canonicalizeName(PrintUtils.escapeRdnValue(value));
    }
}
