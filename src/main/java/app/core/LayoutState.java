package app.core;

/**
 * The state a layout factory's inline layouts are made in.
 */
public final class LayoutState {
}
