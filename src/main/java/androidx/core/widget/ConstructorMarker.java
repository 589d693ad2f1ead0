package androidx.core.widget;

/**
 * Marker type that selects the kind-numbered constructor of app.core.TypedWrapper; callers pass
 * null, so no instance is ever made.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
