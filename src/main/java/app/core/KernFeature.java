package app.core;

/**
 * Marks that a font's text is shaped with pair kerning ('kern').
 */
public class KernFeature {
}
