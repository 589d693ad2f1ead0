package app.core;

/**
 * The settings a markup tag handler is made with: whether connection handling is enabled
 * (BaseExporter.createHandler).
 */
public class Settings {
    public boolean enabled;

    public Settings(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
