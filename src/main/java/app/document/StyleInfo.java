package app.document;

/**
 * The style of a document, as DocumentContext hands it out. It declares nothing of its own.
 */
public class StyleInfo {
}
