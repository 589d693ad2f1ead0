package EnumNames;

/**
 * The lock values of a structured tag (w:lock), by index: 0 unlocked, 1 contents locked, 2 tag and contents locked, 3 tag locked.
 */
public final class lockTypes {
    private static final String[] NAMES = {"unlocked", "contentLocked", "sdtContentLocked", "sdtLocked"};

    private lockTypes() {
    }

    /** The XML name of the value, or fallback when the value has none. */
    public static String toXmlName(int value, String fallback) {
        return value >= 0 && value < NAMES.length && NAMES[value] != null ? NAMES[value] : fallback;
    }
}
