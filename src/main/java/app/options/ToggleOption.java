package app.options;

/**
 * An option of a layout plan that is either on or off, with its position among the plan's steps.
 */
public final class ToggleOption {
    public final boolean enabled;
    public final int order;

    public ToggleOption(boolean enabled, int order) {
        this.enabled = enabled;
        this.order = order;
    }
}
