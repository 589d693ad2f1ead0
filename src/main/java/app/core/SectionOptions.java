package app.core;

/**
 * The options a document section is laid out with.
 */
public final class SectionOptions {
}
