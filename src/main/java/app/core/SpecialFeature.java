package app.core;

/**
 * Marks that a font from an unlisted family gets the optional special shaping.
 */
public class SpecialFeature {
}
