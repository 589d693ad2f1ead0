package app.document;

/**
 * Tests on the field nodes of a node range: field start (22), separator (23) and end (24).
 */
public final class FieldTypes {
    private FieldTypes() {
    }

    /** Whether node is a field start, separator or end. */
    public static boolean isFieldNode(Node3 node) {
        int type = node.getNodeType();
        return type == 22 || type == 23 || type == 24;
    }

    /** Whether the range holds plain text only, that is, no field start, separator or end. */
    public static boolean isPlain(RangeSpec range) {
        for (Node3 node = TextReader.first(range); node != null; node = TextReader.after(node, range)) {
            if (isFieldNode(node)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The category of a Word field type: 0 for a field that shows no result of its own (XE 4,
     * SET 6, TC 9, RD 37, DATA 40, NEXT 41, NEXTIF 42, SKIPIF 43, TA 74, PRIVATE 77, ADDIN 81),
     * 1 for a field that shows its result.
     */
    public static int category(int type) {
        switch (type) {
            case 4:
            case 6:
            case 9:
            case 37:
            case 40:
            case 41:
            case 42:
            case 43:
            case 74:
            case 77:
            case 81:
                return 0;
            default:
                return 1;
        }
    }
}
