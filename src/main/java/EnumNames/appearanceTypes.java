package EnumNames;

/**
 * How a structured tag is shown (w15:appearance), by index: 0 bounding box, 1 tags, 2 hidden.
 */
public final class appearanceTypes {
    private static final String[] NAMES = {"boundingBox", "tags", "hidden"};

    private appearanceTypes() {
    }

    /** The XML name of the value, or fallback when the value has none. */
    public static String toXmlName(int value, String fallback) {
        return value >= 0 && value < NAMES.length && NAMES[value] != null ? NAMES[value] : fallback;
    }
}
