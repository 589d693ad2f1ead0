package app.document;

/**
 * Values of the settings parts in the forms older Word versions (ECMA-376 first edition) write.
 */
public final class LegacyValues {
    private LegacyValues() {
    }

    /** w:targetScreenSz; 3 (800x600) is the default. */
    public static final ValueNameTable TARGET_SCREEN_SIZE = new ValueNameTable("544x376", "640x480", "720x512", "800x600",
            "1024x768", "1152x882", "1152x900", "1280x1024", "1600x1200", "1800x1440", "1920x1200");

    /** The number ECMA-376 writes (as hex) for a style pane sort method (ValueTables.STYLE_SORT order). */
    public static int sortMethodCode(int sortMethod) {
        switch (sortMethod) {
            case 0: // name
                return 0x0000;
            case 1: // priority
                return 0x0001;
            case 2: // default
                return 0x0002;
            case 3: // font
                return 0x0003;
            case 4: // basedOn
                return 0x0004;
            case 5: // type
                return 0x0005;
            default:
                throw new IllegalArgumentException("Unknown style sort method.");
        }
    }
}
