package app.document;

/**
 * A listener of a document, kept by name, as DocumentContext hands it out. It declares nothing of its own.
 */
public class ListenerEntry {
}
