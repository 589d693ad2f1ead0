package app.document;

/**
 * The element a field found by FieldMatcher is written into. Its type code is 12, the inline
 * element a text row record takes as a child (see TextRowBuffer.dispatch).
 */
public final class FieldElement extends Element {
    @Override
    public byte getTypeCode() {
        return 12;
    }

    /**
     * Whether positions from to to (both included) of container's text hold a field name: at
     * least one character, none of them white space.
     */
    public static boolean matchesRange(NodeContainer container, int from, int to) {
        if (from > to || from < 0 || to >= container.text.length()) {
            return false;
        }
        for (int i = from; i <= to; i++) {
            if (Character.isWhitespace(container.text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
