package app.core;

/**
 * The schema settings a validator is created with.
 */
public interface ValidatorConfig {
}
