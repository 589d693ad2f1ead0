package EnumNames;

/**
 * The identity providers of a person's presence info (w15:presenceInfo providerId), by index:
 * 0 None, 1 AD (Active Directory, also Office 365), 2 Windows Live.
 */
public final class providerIds {
    private static final String[] NAMES = {"None", "AD", "Windows Live"};

    private providerIds() {
    }

    /** The index of the provider name, or defaultValue when it is not one of them. */
    public static int parse(String name, int defaultValue) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i;
            }
        }
        return defaultValue;
    }

    /** The provider name of the index, or fallback when the index has none. */
    public static String toXmlName(int value, String fallback) {
        return value >= 0 && value < NAMES.length ? NAMES[value] : fallback;
    }
}
