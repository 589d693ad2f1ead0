package app.document;

import core.RegistryDefaults;

/**
 * Holds the shape attribute defaults shared by all shapes; creating an instance makes sure they
 * exist.
 */
public final class ShapeRegistry {
    public static RegistryDefaults defaults;

    public ShapeRegistry() {
        synchronized (ShapeRegistry.class) {
            if (defaults == null) {
                defaults = new RegistryDefaults();
            }
        }
    }
}
