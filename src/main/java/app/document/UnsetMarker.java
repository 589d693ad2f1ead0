package app.document;

/**
 * The value of a property that is known to be set but whose value was not understood (such as
 * an unknown text effect read from a newer file); writers leave it out.
 */
public final class UnsetMarker {
    public static final UnsetMarker INSTANCE = new UnsetMarker();

    private UnsetMarker() {
    }
}
