package app.core;

/**
 * The settings XML resources are read with, shared through XmlDefaults.settings.
 */
public final class XmlSettings {
}
