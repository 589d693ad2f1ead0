package app.document;

/**
 * The theme of a document, as DocumentContext hands it out. It declares nothing of its own.
 */
public class ThemeInfo {
}
