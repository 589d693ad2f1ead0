package EnumNames;

/**
 * The dock states of a task pane (wetp:taskpane dockstate), by index: 0 right, 1 left, 2 top, 3 bottom.
 */
public final class dockStates {
    private static final String[] NAMES = {"right", "left", "top", "bottom"};

    private dockStates() {
    }

    /** The XML name of the value, or fallback when the value has none. */
    public static String toXmlName(int value, String fallback) {
        return value >= 0 && value < NAMES.length ? NAMES[value] : fallback;
    }
}
