package app.document;

import app.core.DateFormatter;

/**
 * Writes revision save ids (rsids) as the eight hex digits the markup uses.
 */
public final class RsidFormatter {
    private RsidFormatter() {
    }

    /** The rsid value (an Integer) as eight hex digits; null when there is none or it is 0. */
    public static String format(Object value) {
        if (!(value instanceof Integer) || (Integer) value == 0) {
            return null;
        }
        return DateFormatter.toHex8((Integer) value);
    }
}
