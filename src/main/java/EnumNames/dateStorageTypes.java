package EnumNames;

/**
 * How a date control stores its date in mapped XML (w:storeMappedDataAs), by index: 0 text, 1 date, 2 date and time.
 */
public final class dateStorageTypes {
    private static final String[] NAMES = {"text", "date", "dateTime"};

    private dateStorageTypes() {
    }

    /** The XML name of the value, or fallback when the value has none. */
    public static String toXmlName(int value, String fallback) {
        return value >= 0 && value < NAMES.length && NAMES[value] != null ? NAMES[value] : fallback;
    }
}
