package app.core;

/**
 * Marks that a font's text is shaped with standard ligatures ('liga').
 */
public class LigatureFeature {
}
