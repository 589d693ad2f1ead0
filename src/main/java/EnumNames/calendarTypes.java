package EnumNames;

/**
 * The calendars of a date control (w:calendar), by index.
 */
public final class calendarTypes {
    private static final String[] NAMES = {"gregorian", "hijri", "hebrew", "taiwan", "japan", "thai", "korea", "saka", "gregorianXlitEnglish", "gregorianXlitFrench", "gregorianUs", "gregorianMeFrench", "gregorianArabic", "none"};

    private calendarTypes() {
    }

    /** The XML name of the value, or fallback when the value has none. */
    public static String toXmlName(int value, String fallback) {
        return value >= 0 && value < NAMES.length && NAMES[value] != null ? NAMES[value] : fallback;
    }
}
