package app.document;

/**
 * The border of a document, as DocumentContext hands it out. It declares nothing of its own.
 */
public class BorderInfo {
}
