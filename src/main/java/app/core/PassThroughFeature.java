package app.core;

/**
 * Marks that a font's text is passed through unshaped, one glyph per code point.
 */
public class PassThroughFeature {
}
