package app.core;

/**
 * Settings that a component reads from its configuration source.
 */
public class Configuration {
}
