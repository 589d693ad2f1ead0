package app.document;

/**
 * A value a field update walk computes once and keeps while the fields it depends on stay the
 * same, such as the outcome of a condition; the walk's context offers it as a service.
 */
public final class LayoutCache {
    /** The value computed, or null when it must be computed again. */
    public Object cachedValue;
}
