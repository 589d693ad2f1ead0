package app.core;

/**
 * Something that has a configuration.
 */
public interface ConfigurationSource {
    Configuration getConfiguration();
}
