package app.core;

/**
 * The ARGB values of the two system colours a colour keyword can name: the window text colour
 * (primary) and the window background (secondary).
 */
public final class SystemColors {
    public static final int primary = 0xFF000000;
    public static final int secondary = 0xFFFFFFFF;

    private SystemColors() {
    }
}
