package app.core;

/**
 * Picks the name of an installed font face for a font signature, or null when it has none.
 */
public interface ShapeContent {
    String resolveName(FontSignature signature, Iterable<FontEntry> faces);
}
